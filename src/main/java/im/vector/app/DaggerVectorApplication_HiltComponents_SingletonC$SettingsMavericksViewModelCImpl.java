/*
 * Gives the settings screens their Mavericks view model factories, keyed by view model class, and
 * builds a few helper objects from the application-wide singleton component. The constructor
 * stores the singleton and wraps eighteen switching providers, numbered 0 to 17, in SingleCheck.
 * getViewModelFactories later reads all eighteen and files each factory under one settings view
 * model class. The three helper methods read collaborators from singletonCImpl on every call and
 * return a new object each time, so they rely on the constructor having set that field first.
 */
package im.vector.app;

import com.airbnb.mvrx.MavericksViewModel;
import dagger.internal.MapBuilder;
import im.vector.app.core.di.MavericksAssistedViewModelFactory;
import im.vector.app.features.settings.account.deactivation.DeactivateAccountViewModel;
import im.vector.app.features.settings.crosssigning.CrossSigningSettingsViewModel;
import im.vector.app.features.settings.devices.DeviceVerificationInfoBottomSheetViewModel;
import im.vector.app.features.settings.devices.DevicesViewModel;
import im.vector.app.features.settings.devtools.AccountDataViewModel;
import im.vector.app.features.settings.devtools.GossipingEventsPaperTrailViewModel;
import im.vector.app.features.settings.devtools.KeyRequestListViewModel;
import im.vector.app.features.settings.devtools.KeyRequestViewModel;
import im.vector.app.features.settings.font.FontScaleSettingViewModel;
import im.vector.app.features.settings.homeserver.HomeserverSettingsViewModel;
import im.vector.app.features.settings.ignored.IgnoredUsersViewModel;
import im.vector.app.features.settings.legals.LegalsViewModel;
import im.vector.app.features.settings.locale.LocalePickerViewModel;
import im.vector.app.features.settings.notifications.VectorSettingsNotificationViewModel;
import im.vector.app.features.settings.notifications.VectorSettingsPushRuleNotificationViewModel;
import im.vector.app.features.settings.push.PushGatewaysViewModel;
import im.vector.app.features.settings.threepids.ThreePidsSettingsViewModel;
import im.vector.app.features.settings.timezone.TimezonePickerViewModel;
import java.util.Map;

import android.content.Context;

import im.vector.app.core.utils.StatelessDependency;

import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import im.vector.app.core.di.ActiveSessionHolder;
import im.vector.app.core.di.SettingsHiltMavericksEntryPoint;
import im.vector.app.core.pushers.RegisterUnifiedPushUseCase;
import im.vector.app.features.auth.PendingAuthHandler;
import im.vector.app.features.settings.notifications.usecase.ToggleNotificationsForCurrentSessionUseCase;

import im.vector.app.core.di.SimpleUseCase;

import org.gallarel.android.sdk.api.Matrix;

/**
 * getViewModelFactories overrides an interface method. Every field is final and set once in the
 * constructor, so an instance holds no changing state after construction.
 */
public final class DaggerVectorApplication_HiltComponents_SingletonC$SettingsMavericksViewModelCImpl implements GeneratedComponent, SettingsHiltMavericksEntryPoint {
    /**
     * Root component, shared with every switching provider made below and read by the helper
     * methods; all singleton-scoped collaborators used here come from it.
     */
    public final DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;
    /**
     * factoryProvider through factoryProvider18 each yield one assisted view model factory. The
     * suffix N pairs with switching provider id N-1 and with the Nth put in getViewModelFactories,
     * with factoryProvider itself counting as 1; for example factoryProvider5 uses id 4 and is
     * stored under AccountDataViewModel.
     */
    public final Provider factoryProvider;
    public final Provider factoryProvider2;
    public final Provider factoryProvider3;
    public final Provider factoryProvider4;
    public final Provider factoryProvider5;
    public final Provider factoryProvider6;
    public final Provider factoryProvider7;
    public final Provider factoryProvider8;
    public final Provider factoryProvider9;
    public final Provider factoryProvider10;
    public final Provider factoryProvider11;
    public final Provider factoryProvider12;
    public final Provider factoryProvider13;
    public final Provider factoryProvider14;
    public final Provider factoryProvider15;
    public final Provider factoryProvider16;
    public final Provider factoryProvider17;
    public final Provider factoryProvider18;

    // Accessor used by the switching providers to build a PendingAuthHandler.
    public static PendingAuthHandler _$$Nest$mpendingAuthHandler(DaggerVectorApplication_HiltComponents_SingletonC$SettingsMavericksViewModelCImpl settingsMavericksViewModelCImpl) {
      // Nothing is cached: each call makes a new PendingAuthHandler. Only the Matrix and the
      // ActiveSessionHolder, taken from the singleton's providers and cast to their types, are
      // shared between handlers.
      DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = settingsMavericksViewModelCImpl.singletonCImpl;
      return new PendingAuthHandler((Matrix) singletonCImpl.providesMatrixProvider.get(), (ActiveSessionHolder) singletonCImpl.activeSessionHolderProvider.get());
    }

    public DaggerVectorApplication_HiltComponents_SingletonC$SettingsMavericksViewModelCImpl(
            DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl) {
      // This is set before the providers are made. SingleCheck.provider only wraps the switching
      // provider and calls its get() on first use, so no factory is requested while this
      // constructor is still running.
      this.singletonCImpl = singletonCImpl;
      // Each provider gets this component, the singleton and an id, and the last argument, 4, is
      // the same for all eighteen. SingleCheck keeps the first factory returned, so later get()
      // calls, and with them every map built by getViewModelFactories, reuse that same factory
      // object.
      this.factoryProvider = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 0, 4));
      this.factoryProvider2 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 1, 4));
      this.factoryProvider3 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 2, 4));
      this.factoryProvider4 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 3, 4));
      this.factoryProvider5 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 4, 4));
      this.factoryProvider6 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 5, 4));
      this.factoryProvider7 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 6, 4));
      this.factoryProvider8 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 7, 4));
      this.factoryProvider9 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 8, 4));
      this.factoryProvider10 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 9, 4));
      this.factoryProvider11 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 10, 4));
      this.factoryProvider12 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 11, 4));
      this.factoryProvider13 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 12, 4));
      this.factoryProvider14 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 13, 4));
      this.factoryProvider15 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 14, 4));
      this.factoryProvider16 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 15, 4));
      this.factoryProvider17 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 16, 4));
      // Id 17 is the highest. A new settings view model needs the next id, a new field and a
      // matching put, and the size of 18 given to MapBuilder counts these entries.
      this.factoryProvider18 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 17, 4));
    }

    /**
     * This is not cached: every call makes a new RegisterUnifiedPushUseCase with a fresh
     * StatelessDependency. The Context is read from applicationContextModule.buildMeta and cast, so
     * that field must hold a Context or this throws ClassCastException.
     */
    public final RegisterUnifiedPushUseCase registerUnifiedPushUseCase$2() {
      DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = this.singletonCImpl;
      // Arguments are positional: the cast context comes first, then the new StatelessDependency,
      // then the three values from singletonCImpl. Each of those three singletonCImpl methods is
      // called again on every call.
      return new RegisterUnifiedPushUseCase((Context) singletonCImpl.applicationContextModule.buildMeta, new StatelessDependency(), singletonCImpl.unifiedPushHelper(), singletonCImpl.stringProvider(), singletonCImpl.pushHealthCheckScheduler());
    }

    /**
     * This is also uncached, and only the ActiveSessionHolder is shared. The five SimpleUseCase
     * objects are new on each call, the last one built from two more. They fill the constructor
     * positionally, so their order matters.
     */
    public final ToggleNotificationsForCurrentSessionUseCase toggleNotificationsForCurrentSessionUseCase() {
      // Only the ActiveSessionHolder goes through a provider and a cast. unifiedPushHelper() is a
      // plain method on the singleton, called each time, as in registerUnifiedPushUseCase$2.
      DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = this.singletonCImpl;
      return new ToggleNotificationsForCurrentSessionUseCase((ActiveSessionHolder) singletonCImpl.activeSessionHolderProvider.get(), singletonCImpl.unifiedPushHelper(), new SimpleUseCase(), new SimpleUseCase(), new SimpleUseCase(new SimpleUseCase(), new SimpleUseCase()));
    }

  /** The view model factories of this component, by view model class, as Mavericks asks for them. */
  @Override
  public final Map<Class<? extends MavericksViewModel<?>>, MavericksAssistedViewModelFactory<?, ?>> getViewModelFactories() {
    // A new map is built on every call, but its values are the cached factories. Because every
    // provider is read here, the first call creates all eighteen factories at once, even for
    // screens never opened. The raw Map cast adapts the builder's result to the declared generic
    // type, and key and value types are not checked at run time.
    return (Map) MapBuilder.newMapBuilder(18)
        .put(DeactivateAccountViewModel.class, factoryProvider.get())
        .put(CrossSigningSettingsViewModel.class, factoryProvider2.get())
        .put(DeviceVerificationInfoBottomSheetViewModel.class, factoryProvider3.get())
        .put(DevicesViewModel.class, factoryProvider4.get())
        .put(AccountDataViewModel.class, factoryProvider5.get())
        .put(GossipingEventsPaperTrailViewModel.class, factoryProvider6.get())
        .put(KeyRequestListViewModel.class, factoryProvider7.get())
        .put(KeyRequestViewModel.class, factoryProvider8.get())
        .put(FontScaleSettingViewModel.class, factoryProvider9.get())
        .put(HomeserverSettingsViewModel.class, factoryProvider10.get())
        .put(IgnoredUsersViewModel.class, factoryProvider11.get())
        .put(LegalsViewModel.class, factoryProvider12.get())
        .put(LocalePickerViewModel.class, factoryProvider13.get())
        .put(VectorSettingsNotificationViewModel.class, factoryProvider14.get())
        .put(VectorSettingsPushRuleNotificationViewModel.class, factoryProvider15.get())
        .put(PushGatewaysViewModel.class, factoryProvider16.get())
        .put(ThreePidsSettingsViewModel.class, factoryProvider17.get())
        .put(TimezonePickerViewModel.class, factoryProvider18.get())
        .build();
  }
}
