/*
 * Hands Mavericks a map from thirty view model classes to their assisted factories. It also builds
 * two objects on demand: a space notification-count use case and an image pack repository. The
 * constructor wraps one switching provider per id in SingleCheck and stores it in a field. No
 * factory is fetched until getViewModelFactories calls get on every provider, and after that each
 * factory is reused. Every provider receives both the singleton component and this component, and
 * the singleton component also supplies the two builder methods, which make a fresh object on each
 * call.
 */
package im.vector.app;

import dagger.internal.SingleCheck;
import com.airbnb.mvrx.MavericksViewModel;
import dagger.internal.MapBuilder;
import im.vector.app.core.di.MavericksAssistedViewModelFactory;
import im.vector.app.features.auth.ReAuthViewModel;
import im.vector.app.features.home.HomeActivityViewModel;
import im.vector.app.features.home.HomeDetailViewModel;
import im.vector.app.features.home.NewHomeDetailViewModel;
import im.vector.app.features.home.UnknownDeviceDetectorSharedViewModel;
import im.vector.app.features.home.UnreadMessagesSharedViewModel;
import im.vector.app.features.home.UserColorAccountDataViewModel;
import im.vector.app.features.home.room.breadcrumbs.BreadcrumbsViewModel;
import im.vector.app.features.home.room.detail.TimelineViewModel;
import im.vector.app.features.home.room.detail.composer.MessageComposerViewModel;
import im.vector.app.features.home.room.detail.composer.link.SetLinkViewModel;
import im.vector.app.features.home.room.detail.search.SearchViewModel;
import im.vector.app.features.home.room.detail.timeline.action.MessageActionsViewModel;
import im.vector.app.features.home.room.detail.timeline.edithistory.ViewEditHistoryViewModel;
import im.vector.app.features.home.room.detail.timeline.reactions.ViewReactionsViewModel;
import im.vector.app.features.home.room.detail.upgrade.MigrateRoomViewModel;
import im.vector.app.features.home.room.list.RoomListViewModel;
import im.vector.app.features.home.room.list.actions.RoomSectionViewModel;
import im.vector.app.features.home.room.list.actions.RoomTagViewModel;
import im.vector.app.features.home.room.list.home.HomeRoomListViewModel;
import im.vector.app.features.home.room.list.home.invites.InvitesViewModel;
import im.vector.app.features.login.LoginViewModel;
import im.vector.app.features.onboarding.OnboardingViewModel;
import im.vector.app.features.pin.lockscreen.ui.LockScreenViewModel;
import im.vector.app.features.room.RequireActiveMembershipViewModel;
import im.vector.app.features.spaces.SpaceListViewModel;
import im.vector.app.features.spaces.SpaceMenuViewModel;
import im.vector.app.features.start.StartAppViewModel;
import im.vector.app.features.workers.signout.ServerBackupStatusViewModel;
import im.vector.app.features.workers.signout.SignoutCheckViewModel;
import java.util.Map;

import im.vector.app.core.utils.StatelessDependency;

import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.Provider;

import im.vector.app.core.di.ActiveSessionHolder;
import im.vector.app.core.di.HomeHiltMavericksEntryPoint;
import im.vector.app.features.home.HomeScreenVisibility;
import im.vector.app.features.imagepack.ImagePackProvider;
import im.vector.app.features.imagepack.edit.ImagePackDiskCache;
import im.vector.app.features.imagepack.edit.ImagePackRepository;
import im.vector.app.features.settings.VectorPreferences;
import im.vector.app.features.spaces.notification.GetNotificationCountForSpacesUseCase;

public final class DaggerVectorApplication_HiltComponents_SingletonC$HomeMavericksViewModelCImpl implements HomeHiltMavericksEntryPoint, GeneratedComponent {
  /**
   * Parent component, handed to every switching provider below; both builder methods pull their
   * dependencies from its providers.
   */
  public final DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;
  /**
   * Raw Provider fields, so get returns Object and a factory's type is checked only where a caller
   * casts it. Each is assigned once in the constructor, from a switching provider id that does not
   * always match the field's number.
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
  /**
   * Typed as the concrete switching provider rather than Provider, in line with it having no
   * SingleCheck wrapper.
   */
  public final DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider telegramPackImporterProvider;
  public final Provider factoryProvider10;
  public final Provider factoryProvider11;
  public final Provider factoryProvider12;
  public final Provider factoryProvider13;
  public final Provider factoryProvider14;
  public final Provider factoryProvider15;
  public final Provider factoryProvider16;
  public final Provider factoryProvider17;
  public final Provider factoryProvider18;
  public final Provider factoryProvider19;
  public final Provider factoryProvider20;
  public final Provider factoryProvider21;
  public final Provider factoryProvider22;
  public final Provider factoryProvider23;
  /**
   * Cached like the factory fields and given id 25, though it is assigned between
   * factoryProvider23 and factoryProvider24.
   */
  public final Provider biometricHelperFactoryProvider;
  public final Provider factoryProvider24;
  public final Provider factoryProvider25;
  public final Provider factoryProvider26;
  public final Provider factoryProvider27;
  public final Provider factoryProvider28;
  public final Provider factoryProvider29;
  public final Provider factoryProvider30;

  /**
   * Only assigns fields and calls no get, so no provider can read a field of this component before
   * that field is set. A get call added here could see a later field that is still null.
   */
  public DaggerVectorApplication_HiltComponents_SingletonC$HomeMavericksViewModelCImpl(
      DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl) {
    this.singletonCImpl = singletonCImpl;
    // Each provider is a switching provider identified by its numeric id.
    factoryProvider = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 0, 1));
    // SingleCheck keeps the first value its delegate returns and gives it back on every later get.
    // It takes no lock, so two threads reaching the first get together may each build a factory.
    factoryProvider2 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 1, 1));
    factoryProvider3 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 2, 1));
    factoryProvider4 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 3, 1));
    factoryProvider5 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 4, 1));
    factoryProvider6 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 5, 1));
    factoryProvider7 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 6, 1));
    factoryProvider8 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 7, 1));
    // factoryProvider through factoryProvider9 take ids 0 to 8, one below the field number.
    factoryProvider9 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 8, 1));
    // Id 10 is given to this provider. Unlike the others it is not wrapped in SingleCheck, and
    // the ids of the others skip 10.
    telegramPackImporterProvider = new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl,
        this, 10, 1);
    // factoryProvider10 takes id 9, the last of the one-below run. Id 10 already went to the
    // importer, so from factoryProvider11 (id 11) through factoryProvider23 (id 23), field numbers
    // and ids match.
    factoryProvider10 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 9, 1));
    factoryProvider11 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 11, 1));
    factoryProvider12 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 12, 1));
    factoryProvider13 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 13, 1));
    factoryProvider14 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 14, 1));
    factoryProvider15 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 15, 1));
    factoryProvider16 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 16, 1));
    factoryProvider17 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 17, 1));
    factoryProvider18 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 18, 1));
    factoryProvider19 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 19, 1));
    factoryProvider20 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 20, 1));
    factoryProvider21 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 21, 1));
    factoryProvider22 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 22, 1));
    factoryProvider23 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 23, 1));
    // Id 25 is taken out of order here. The order of construction has no effect, because nothing
    // is fetched until getViewModelFactories runs.
    biometricHelperFactoryProvider = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 25, 1));
    factoryProvider24 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 24, 1));
    // From here ids run one above field numbers: factoryProvider25 takes id 26 and
    // factoryProvider30 takes id 31.
    factoryProvider25 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 26, 1));
    factoryProvider26 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 27, 1));
    factoryProvider27 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 28, 1));
    factoryProvider28 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 29, 1));
    factoryProvider29 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 30, 1));
    // Last provider, id 31. Ids 0 to 31 are each used exactly once across the 32 providers, and
    // every one gets 1 as its last argument.
    factoryProvider30 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 31, 1));
  }

  /**
   * Builds a new use case on every call. The session holder and screen visibility come from
   * singleton providers, but a fresh StatelessDependency is created each time. Raw Provider results
   * are cast, so a mismatched binding throws ClassCastException here.
   */
  public final GetNotificationCountForSpacesUseCase getNotificationCountForSpacesUseCase() {
    // Arguments are evaluated left to right, so the session holder provider is asked first. Each
    // call repeats both provider lookups.
    return new GetNotificationCountForSpacesUseCase((ActiveSessionHolder) singletonCImpl.activeSessionHolderProvider.get(), new StatelessDependency(), (HomeScreenVisibility) singletonCImpl.homeScreenVisibilityProvider.get());
  }

  /**
   * Builds a new repository on every call from four providers of the singleton component: the
   * session holder, the image pack provider, the disk cache from imagePackDiskCacheProvider2, and
   * the preferences. Each result is cast from a raw Provider, the same way as in the use case
   * above.
   */
  public final ImagePackRepository imagePackRepository$1() {
    return new ImagePackRepository((ActiveSessionHolder) singletonCImpl.activeSessionHolderProvider.get(), (ImagePackProvider) singletonCImpl.imagePackProvider.get(), (ImagePackDiskCache) singletonCImpl.imagePackDiskCacheProvider2.get(), (VectorPreferences) singletonCImpl.vectorPreferencesProvider.get());
  }

  /** The view model factories of this component, by view model class, as Mavericks asks for them. */
  @Override
  public final Map<Class<? extends MavericksViewModel<?>>, MavericksAssistedViewModelFactory<?, ?>> getViewModelFactories() {
    // Builds a new map on each call, but its factories come from SingleCheck, so later calls hold
    // the same factory instances. Only the first call asks each of the thirty switching providers.
    // The raw Map cast is unchecked, so a wrong factory type fails only where Mavericks uses it.
    // Trace: LockScreenViewModel gets factoryProvider24 (id 24), while ServerBackupStatusViewModel
    // gets factoryProvider29 (id 30). The size hint of 30 matches the number of put calls.
    return (Map) MapBuilder.newMapBuilder(30)
        .put(ReAuthViewModel.class, factoryProvider.get())
        .put(HomeActivityViewModel.class, factoryProvider2.get())
        .put(HomeDetailViewModel.class, factoryProvider3.get())
        .put(NewHomeDetailViewModel.class, factoryProvider4.get())
        .put(UnknownDeviceDetectorSharedViewModel.class, factoryProvider5.get())
        .put(UnreadMessagesSharedViewModel.class, factoryProvider6.get())
        .put(UserColorAccountDataViewModel.class, factoryProvider7.get())
        .put(BreadcrumbsViewModel.class, factoryProvider8.get())
        .put(TimelineViewModel.class, factoryProvider9.get())
        .put(MessageComposerViewModel.class, factoryProvider10.get())
        .put(SetLinkViewModel.class, factoryProvider11.get())
        .put(SearchViewModel.class, factoryProvider12.get())
        .put(MessageActionsViewModel.class, factoryProvider13.get())
        .put(ViewEditHistoryViewModel.class, factoryProvider14.get())
        .put(ViewReactionsViewModel.class, factoryProvider15.get())
        .put(MigrateRoomViewModel.class, factoryProvider16.get())
        .put(RoomListViewModel.class, factoryProvider17.get())
        .put(RoomTagViewModel.class, factoryProvider18.get())
        .put(RoomSectionViewModel.class, factoryProvider19.get())
        .put(HomeRoomListViewModel.class, factoryProvider20.get())
        .put(InvitesViewModel.class, factoryProvider21.get())
        .put(LoginViewModel.class, factoryProvider22.get())
        .put(OnboardingViewModel.class, factoryProvider23.get())
        .put(LockScreenViewModel.class, factoryProvider24.get())
        .put(RequireActiveMembershipViewModel.class, factoryProvider25.get())
        .put(SpaceListViewModel.class, factoryProvider26.get())
        .put(SpaceMenuViewModel.class, factoryProvider27.get())
        .put(StartAppViewModel.class, factoryProvider28.get())
        .put(ServerBackupStatusViewModel.class, factoryProvider29.get())
        .put(SignoutCheckViewModel.class, factoryProvider30.get())
        .build();
  }
}
