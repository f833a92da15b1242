/*
 * Builds and hands out the assisted view-model factories for the room-directory and space screens,
 * keyed by view-model class, from a singleton component. The constructor makes one caching
 * provider per screen, each backed by a switching provider whose index picks the factory it
 * creates. getViewModelFactories then reads all fourteen providers into a new map on each call.
 * Index, field and map key line up one to one, so a wrong index maps a screen to another screen's
 * factory.
 */
package im.vector.app;

import com.airbnb.mvrx.MavericksViewModel;
import dagger.internal.MapBuilder;
import im.vector.app.core.di.MavericksAssistedViewModelFactory;
import im.vector.app.features.roomdirectory.RoomDirectoryViewModel;
import im.vector.app.features.roomdirectory.createroom.CreateRoomViewModel;
import im.vector.app.features.roomdirectory.pendingrequests.PendingJoinRequestsViewModel;
import im.vector.app.features.roomdirectory.picker.RoomDirectoryPickerViewModel;
import im.vector.app.features.roomdirectory.roompreview.RoomPreviewViewModel;
import im.vector.app.features.spaces.explore.SpaceDirectoryViewModel;
import im.vector.app.features.spaces.invite.SpaceInviteBottomSheetViewModel;
import im.vector.app.features.spaces.leave.SpaceLeaveAdvancedViewModel;
import im.vector.app.features.spaces.manage.SpaceAddRoomsViewModel;
import im.vector.app.features.spaces.manage.SpaceManageRoomsViewModel;
import im.vector.app.features.spaces.manage.SpaceManageSharedViewModel;
import im.vector.app.features.spaces.people.SpacePeopleViewModel;
import im.vector.app.features.spaces.preview.SpacePreviewViewModel;
import im.vector.app.features.spaces.share.ShareSpaceViewModel;
import java.util.Map;

import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import im.vector.app.core.di.SpacesHiltMavericksEntryPoint;

public final class DaggerVectorApplication_HiltComponents_SingletonC$SpacesMavericksViewModelCImpl implements GeneratedComponent, SpacesHiltMavericksEntryPoint {
    /**
     * Passed to every switching provider so the factories can draw on app-wide bindings; set once
     * and never reassigned.
     */
    public final DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

    /**
     * Caching provider of the RoomDirectoryViewModel factory, backed by switching index 0;
     * factoryProvider2 to factoryProvider14 follow in map order with indexes 1 to 13.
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

    /**
     * Providers are only wrapped here, not called, so no factory is created until
     * getViewModelFactories first asks for it.
     */
    public DaggerVectorApplication_HiltComponents_SingletonC$SpacesMavericksViewModelCImpl(DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl) {
        this.singletonCImpl = singletonCImpl;
        // SingleCheck keeps the first value get() returns, so later calls reuse one factory
        // instance per screen instead of building a new one each time.
        factoryProvider = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 0, 5));
        factoryProvider2 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 1, 5));
        factoryProvider3 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 2, 5));
        factoryProvider4 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 3, 5));
        factoryProvider5 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 4, 5));
        factoryProvider6 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 5, 5));
        factoryProvider7 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 6, 5));
        factoryProvider8 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 7, 5));
        factoryProvider9 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 8, 5));
        factoryProvider10 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 9, 5));
        factoryProvider11 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 10, 5));
        factoryProvider12 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 11, 5));
        factoryProvider13 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 12, 5));
        // Index 13 is the last of the fourteen and pairs with ShareSpaceViewModel, the last map
        // entry.
        factoryProvider14 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 13, 5));
    }

  /** The view model factories of this component, by view model class, as Mavericks asks for them. */
  @Override
  public final Map<Class<? extends MavericksViewModel<?>>, MavericksAssistedViewModelFactory<?, ?>> getViewModelFactories() {
    // The size hint 14 matches the fourteen put calls. The raw cast exists because the builder's
    // generic types do not match the declared return type. Each call returns a fresh map, but its
    // values are the cached factories, so two calls give equal contents.
    return (Map) MapBuilder.newMapBuilder(14)
        .put(RoomDirectoryViewModel.class, factoryProvider.get())
        .put(CreateRoomViewModel.class, factoryProvider2.get())
        .put(PendingJoinRequestsViewModel.class, factoryProvider3.get())
        .put(RoomDirectoryPickerViewModel.class, factoryProvider4.get())
        .put(RoomPreviewViewModel.class, factoryProvider5.get())
        .put(SpaceDirectoryViewModel.class, factoryProvider6.get())
        .put(SpaceInviteBottomSheetViewModel.class, factoryProvider7.get())
        .put(SpaceLeaveAdvancedViewModel.class, factoryProvider8.get())
        .put(SpaceAddRoomsViewModel.class, factoryProvider9.get())
        .put(SpaceManageRoomsViewModel.class, factoryProvider10.get())
        .put(SpaceManageSharedViewModel.class, factoryProvider11.get())
        .put(SpacePeopleViewModel.class, factoryProvider12.get())
        .put(SpacePreviewViewModel.class, factoryProvider13.get())
        .put(ShareSpaceViewModel.class, factoryProvider14.get())
        .build();
  }
}
