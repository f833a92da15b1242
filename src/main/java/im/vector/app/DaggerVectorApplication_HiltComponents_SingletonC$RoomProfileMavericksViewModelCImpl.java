/*
 * Supplies the view model factories for the room profile screens to Mavericks. The constructor
 * wraps eighteen numbered switching providers in SingleCheck, so each factory is built lazily on
 * its first get and then reused for the life of this component. getViewModelFactories reads all
 * eighteen into a map keyed by view model class. The singleton component passed in is the shared
 * state: the providers receive it, and roomPollRepository uses it to reach the active session
 * holder. Field order, provider index and map order line up: factoryProvider holds index 0 and is
 * the first map entry, and factoryProvider18 holds index 17 and is the last.
 */
package im.vector.app;

import com.airbnb.mvrx.MavericksViewModel;
import dagger.internal.MapBuilder;
import im.vector.app.core.di.MavericksAssistedViewModelFactory;
import im.vector.app.core.di.SingleDependencyHolder;
import im.vector.app.features.roommemberprofile.RoomMemberProfileViewModel;
import im.vector.app.features.roommemberprofile.devices.DeviceListBottomSheetViewModel;
import im.vector.app.features.roommemberprofile.mutualrooms.MutualRoomsViewModel;
import im.vector.app.features.roomprofile.RoomProfileViewModel;
import im.vector.app.features.roomprofile.acl.RoomAclViewModel;
import im.vector.app.features.roomprofile.alias.RoomAliasViewModel;
import im.vector.app.features.roomprofile.alias.detail.RoomAliasBottomSheetViewModel;
import im.vector.app.features.roomprofile.banned.RoomBannedMemberListViewModel;
import im.vector.app.features.roomprofile.knock.RoomKnockRequestsViewModel;
import im.vector.app.features.roomprofile.members.RoomMemberListViewModel;
import im.vector.app.features.roomprofile.notifications.RoomNotificationSettingsViewModel;
import im.vector.app.features.roomprofile.permissions.RoomPermissionsViewModel;
import im.vector.app.features.roomprofile.pinned.RoomPinnedMessagesViewModel;
import im.vector.app.features.roomprofile.polls.RoomPollsViewModel;
import im.vector.app.features.roomprofile.polls.detail.ui.RoomPollDetailViewModel;
import im.vector.app.features.roomprofile.settings.RoomSettingsViewModel;
import im.vector.app.features.roomprofile.settings.joinrule.advanced.RoomJoinRuleChooseRestrictedViewModel;
import im.vector.app.features.roomprofile.uploads.RoomUploadsViewModel;
import java.util.Map;

import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import im.vector.app.core.di.ActiveSessionHolder;
import im.vector.app.core.di.RoomProfileHiltMavericksEntryPoint;
import im.vector.app.features.roomprofile.polls.list.data.RoomPollDataSource;


/**
 * Acts as the entry point through which Mavericks looks up assisted factories for the room profile
 * and room member profile view models.
 */
public final class DaggerVectorApplication_HiltComponents_SingletonC$RoomProfileMavericksViewModelCImpl implements GeneratedComponent, RoomProfileHiltMavericksEntryPoint {
    /**
     * Parent component shared by every provider built here and by roomPollRepository; it is set
     * once in the constructor and never replaced.
     */
    public final DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;
    /**
     * Each factory provider keeps the first factory its switching provider returns, so repeated
     * map builds hand out the same factory instances.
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

    /**
     * Each switching provider gets the singleton, this component and an index from 0 to 17, and
     * the trailing 3 is the same for all eighteen. This component is passed in before all of its
     * fields are assigned, but SingleCheck defers the first get, so no factory is built while the
     * constructor is still running.
     */
    public DaggerVectorApplication_HiltComponents_SingletonC$RoomProfileMavericksViewModelCImpl(DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.factoryProvider = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 0, 3));
        this.factoryProvider2 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 1, 3));
        this.factoryProvider3 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 2, 3));
        this.factoryProvider4 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 3, 3));
        this.factoryProvider5 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 4, 3));
        this.factoryProvider6 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 5, 3));
        this.factoryProvider7 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 6, 3));
        this.factoryProvider8 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 7, 3));
        this.factoryProvider9 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 8, 3));
        this.factoryProvider10 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 9, 3));
        this.factoryProvider11 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 10, 3));
        this.factoryProvider12 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 11, 3));
        this.factoryProvider13 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 12, 3));
        this.factoryProvider14 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 13, 3));
        this.factoryProvider15 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 14, 3));
        this.factoryProvider16 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 15, 3));
        this.factoryProvider17 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 16, 3));
        this.factoryProvider18 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 17, 3));
    }

    /**
     * Builds a new poll data source on every call instead of caching it, reading the active
     * session holder from the singleton at that moment, and wraps it in a SingleDependencyHolder
     * together with the fixed value 14. Two calls therefore yield two distinct holders and two
     * distinct data sources.
     */
    public final SingleDependencyHolder roomPollRepository() {
        return new SingleDependencyHolder(
            new RoomPollDataSource((ActiveSessionHolder) singletonCImpl.activeSessionHolderProvider.get()), 14);
    }

  /** The view model factories of this component, by view model class, as Mavericks asks for them. */
  @Override
  public final Map<Class<? extends MavericksViewModel<?>>, MavericksAssistedViewModelFactory<?, ?>> getViewModelFactories() {
    // The expected size of 18 matches the eighteen entries below. Every call creates a fresh map
    // and calls get on all eighteen providers, so the first call builds every factory at once even
    // if only one view model is needed. Later calls return new maps over the same cached
    // factories. The raw Map cast lets the builder's result be returned under the wildcard-typed
    // signature.
    return (Map) MapBuilder.newMapBuilder(18)
        .put(RoomMemberProfileViewModel.class, factoryProvider.get())
        .put(DeviceListBottomSheetViewModel.class, factoryProvider2.get())
        .put(RoomProfileViewModel.class, factoryProvider3.get())
        .put(RoomAliasViewModel.class, factoryProvider4.get())
        .put(RoomAliasBottomSheetViewModel.class, factoryProvider5.get())
        .put(RoomBannedMemberListViewModel.class, factoryProvider6.get())
        .put(RoomKnockRequestsViewModel.class, factoryProvider7.get())
        .put(RoomMemberListViewModel.class, factoryProvider8.get())
        .put(RoomNotificationSettingsViewModel.class, factoryProvider9.get())
        .put(RoomPermissionsViewModel.class, factoryProvider10.get())
        .put(RoomAclViewModel.class, factoryProvider11.get())
        .put(RoomPinnedMessagesViewModel.class, factoryProvider12.get())
        .put(RoomPollsViewModel.class, factoryProvider13.get())
        .put(RoomPollDetailViewModel.class, factoryProvider14.get())
        .put(RoomSettingsViewModel.class, factoryProvider15.get())
        .put(RoomJoinRuleChooseRestrictedViewModel.class, factoryProvider16.get())
        .put(RoomUploadsViewModel.class, factoryProvider17.get())
        .put(MutualRoomsViewModel.class, factoryProvider18.get())
        .build();
  }
}
