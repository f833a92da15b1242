/*
 * Builds the space and room directory view models from a Mavericks state, with one factory object
 * per view model type. classId, fixed at construction, picks a case in create. That case casts the
 * state to its view model's state type, gathers the session and other collaborators from the
 * singleton component reached through switchingProvider, and constructs the view model. Twelve ids
 * have their own case, and the default serves the thirteenth type, SpaceAddRoomsViewModel. Only
 * the room directory picker case also reads switchingProvider.activityCImpl, which it expects to
 * be a SpacesMavericksViewModelCImpl.
 */
package im.vector.app;

import android.content.res.Resources;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import im.vector.app.core.di.DependencyPair;
import im.vector.app.core.di.MavericksAssistedViewModelFactory;
import im.vector.app.core.error.DefaultErrorFormatter;
import im.vector.app.core.resources.StringArrayProvider;
import im.vector.app.core.resources.StringProvider;
import im.vector.app.features.roomdirectory.createroom.CreateRoomViewModel;
import im.vector.app.features.roomdirectory.createroom.CreateRoomViewState;
import im.vector.app.features.roomdirectory.pendingrequests.PendingJoinRequestsViewModel;
import im.vector.app.features.roomdirectory.pendingrequests.PendingJoinRequestsViewState;
import im.vector.app.features.roomdirectory.picker.RoomDirectoryListCreator;
import im.vector.app.features.roomdirectory.picker.RoomDirectoryPickerViewModel;
import im.vector.app.features.roomdirectory.picker.RoomDirectoryPickerViewState;
import im.vector.app.features.roomdirectory.roompreview.RoomPreviewViewModel;
import im.vector.app.features.roomdirectory.roompreview.RoomPreviewViewState;
import im.vector.app.features.settings.VectorPreferences;
import im.vector.app.features.spaces.explore.SpaceDirectoryState;
import im.vector.app.features.spaces.explore.SpaceDirectoryViewModel;
import im.vector.app.features.spaces.invite.SpaceInviteBottomSheetState;
import im.vector.app.features.spaces.invite.SpaceInviteBottomSheetViewModel;
import im.vector.app.features.spaces.leave.SpaceLeaveAdvanceViewState;
import im.vector.app.features.spaces.leave.SpaceLeaveAdvancedViewModel;
import im.vector.app.features.spaces.manage.SpaceAddRoomsState;
import im.vector.app.features.spaces.manage.SpaceAddRoomsViewModel;
import im.vector.app.features.spaces.manage.SpaceManageRoomViewState;
import im.vector.app.features.spaces.manage.SpaceManageRoomsViewModel;
import im.vector.app.features.spaces.manage.SpaceManageSharedViewModel;
import im.vector.app.features.spaces.manage.SpaceManageViewState;
import im.vector.app.features.spaces.people.SpacePeopleViewModel;
import im.vector.app.features.spaces.people.SpacePeopleViewState;
import im.vector.app.features.spaces.preview.SpacePreviewState;
import im.vector.app.features.spaces.preview.SpacePreviewViewModel;
import im.vector.app.features.spaces.share.ShareSpaceViewModel;
import im.vector.app.features.spaces.share.ShareSpaceViewState;

import org.gallarel.android.sdk.api.raw.RawService;
import org.gallarel.android.sdk.api.session.Session;

public final class DaggerVectorApplication_HiltComponents_SingletonC$SpacesMavericksViewModelCImpl$SwitchingProvider$2 implements MavericksAssistedViewModelFactory {
    /**
     * Chosen by the caller and never changed; it selects the case in create. Ids 0 to 11 have
     * their own case, and every other value, negative or above 11, builds SpaceAddRoomsViewModel;
     * for example, classId 12 and classId 40 both reach default.
     */
    public final int classId;
    /**
     * Gives access to singletonCImpl in every case and, in case 7 only, to activityCImpl.
     */
    public final DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider switchingProvider;

    public DaggerVectorApplication_HiltComponents_SingletonC$SpacesMavericksViewModelCImpl$SwitchingProvider$2(DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider switchingProvider, int i) {
        this.classId = i;
        this.switchingProvider = switchingProvider;
    }

    /**
     * The given state must be the state type of the view model picked by classId, or the cast in
     * that case throws ClassCastException; for example, classId 5 needs a ShareSpaceViewState.
     * Each call returns a new view model.
     */
    @Override
    public final MavericksViewModel create(MavericksState mavericksState) {
        switch (this.classId) {
            case 0: {
                CreateRoomViewState createRoomViewState = (CreateRoomViewState) mavericksState;
                // Each case that uses several collaborators first copies singletonCImpl into a
                // local, then reads them in the order its view model's constructor takes them.
                DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = this.switchingProvider.singletonCImpl;
                // Every case fetches the session through the static _$$Nest$msession call on the
                // singleton class, passing the component in.
                Session session = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(singletonCImpl);
                RawService rawService = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$mrawService(singletonCImpl);
                // SpaceStateHandler and VectorPreferences come from singleton providers and are
                // cast. The arguments then go to CreateRoomViewModel in the order state, session,
                // raw service, handler, preferences.
                SpaceStateHandler spaceStateHandler = (SpaceStateHandler) singletonCImpl.spaceStateHandlerImplProvider.get();
                VectorPreferences vectorPreferences = (VectorPreferences) singletonCImpl.vectorPreferencesProvider.get();
                return new CreateRoomViewModel(createRoomViewState, session, rawService, spaceStateHandler, vectorPreferences);
            }
            case 1:
                // Cases 1, 2, 5, 6, 8 and 9, like the default, need only the cast state and the
                // session.
                return new SpaceManageRoomsViewModel((SpaceManageRoomViewState) mavericksState, DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(this.switchingProvider.singletonCImpl));
            case 2:
                return new SpaceManageSharedViewModel((SpaceManageViewState) mavericksState, DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(this.switchingProvider.singletonCImpl));
            case 3: {
                SpacePeopleViewState spacePeopleViewState = (SpacePeopleViewState) mavericksState;
                DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = this.switchingProvider.singletonCImpl;
                RawService rawService = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$mrawService(singletonCImpl);
                Session session = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(singletonCImpl);
                // SpacePeopleViewModel takes RawService before Session, the reverse of the
                // CreateRoomViewModel order in case 0.
                return new SpacePeopleViewModel(spacePeopleViewState, rawService, session);
            }
            case 4: {
                SpacePreviewState spacePreviewState = (SpacePreviewState) mavericksState;
                DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = this.switchingProvider.singletonCImpl;
                DefaultErrorFormatter defaultErrorFormatter = singletonCImpl.defaultErrorFormatter();
                Session session = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(singletonCImpl);
                // Here the error formatter comes before the session. Case 10 passes them the other
                // way round, to match SpaceInviteBottomSheetViewModel.
                return new SpacePreviewViewModel(spacePreviewState, defaultErrorFormatter, session);
            }
            case 5:
                return new ShareSpaceViewModel((ShareSpaceViewState) mavericksState, DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(this.switchingProvider.singletonCImpl));
            case 6:
                return new PendingJoinRequestsViewModel((PendingJoinRequestsViewState) mavericksState, DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(this.switchingProvider.singletonCImpl));
            case 7: {
                RoomDirectoryPickerViewState roomDirectoryPickerViewState = (RoomDirectoryPickerViewState) mavericksState;
                DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = this.switchingProvider.singletonCImpl;
                Session session = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(singletonCImpl);
                // The DependencyPair comes from sharedPreferencesUiStateRepository() and fills the
                // view model's third parameter, between session and stringProvider.
                DependencyPair sharedPreferencesUiStateRepository = singletonCImpl.sharedPreferencesUiStateRepository();
                StringProvider stringProvider = singletonCImpl.stringProvider();
                // Resources and the list creator's session are read through activityCImpl, cast to
                // SpacesMavericksViewModelCImpl. This case needs the switching provider to have
                // been built with that component type, or the cast throws ClassCastException.
                DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl componentSingletonCImpl = ((DaggerVectorApplication_HiltComponents_SingletonC$SpacesMavericksViewModelCImpl) this.switchingProvider.activityCImpl).singletonCImpl;
                Resources resources = componentSingletonCImpl.resources();
                // A new StringArrayProvider and RoomDirectoryListCreator are built for every view
                // model. The Session, DependencyPair and StringProvider are obtained from the singleton
                // component instead.
                StringArrayProvider stringArrayProvider = new StringArrayProvider(resources);
                // The list creator gets componentSession and the view model gets session. Both
                // come from _$$Nest$msession, but through the two singleton references read above.
                Session componentSession = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(componentSingletonCImpl);
                RoomDirectoryListCreator roomDirectoryListCreator = new RoomDirectoryListCreator(stringArrayProvider, componentSession);
                return new RoomDirectoryPickerViewModel(roomDirectoryPickerViewState, session, sharedPreferencesUiStateRepository, stringProvider, roomDirectoryListCreator);
            }
            case 8:
                return new RoomPreviewViewModel((RoomPreviewViewState) mavericksState, DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(this.switchingProvider.singletonCImpl));
            case 9:
                return new SpaceDirectoryViewModel((SpaceDirectoryState) mavericksState, DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(this.switchingProvider.singletonCImpl));
            case 10: {
                SpaceInviteBottomSheetState spaceInviteBottomSheetState = (SpaceInviteBottomSheetState) mavericksState;
                DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = this.switchingProvider.singletonCImpl;
                Session session = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(singletonCImpl);
                DefaultErrorFormatter defaultErrorFormatter = singletonCImpl.defaultErrorFormatter();
                return new SpaceInviteBottomSheetViewModel(spaceInviteBottomSheetState, session, defaultErrorFormatter);
            }
            case 11: {
                SpaceLeaveAdvanceViewState spaceLeaveAdvanceViewState = (SpaceLeaveAdvanceViewState) mavericksState;
                DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = this.switchingProvider.singletonCImpl;
                Session session = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(singletonCImpl);
                // As in case 0, the space state handler comes from spaceStateHandlerImplProvider
                // and is cast to SpaceStateHandler.
                SpaceStateHandler spaceStateHandler = (SpaceStateHandler) singletonCImpl.spaceStateHandlerImplProvider.get();
                return new SpaceLeaveAdvancedViewModel(spaceLeaveAdvanceViewState, session, spaceStateHandler);
            }
            // Catch-all for any classId outside 0 to 11. An unknown id does not fail here but
            // builds SpaceAddRoomsViewModel, and then fails at the cast if the state is not a
            // SpaceAddRoomsState.
            default: {
                SpaceAddRoomsState spaceAddRoomsState = (SpaceAddRoomsState) mavericksState;
                Session session = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(this.switchingProvider.singletonCImpl);
                return new SpaceAddRoomsViewModel(spaceAddRoomsState, session);
            }
        }
    }
}
