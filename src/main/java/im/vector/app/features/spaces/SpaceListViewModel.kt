/*
 * Feeds SpaceListViewState from four session streams started in init. Joined room summaries become
 * the tag list, watched room summaries become a count, and the watched rooms account data is
 * handed to a syncer. The joined spaces are sorted by lowercase name into the space list. The
 * current space is owned by SpaceStateHandler, and the state only mirrors it, reading it back
 * after each change.
 */
package im.vector.app.features.spaces

import com.airbnb.mvrx.MavericksViewModelFactory
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import im.vector.app.SpaceStateHandler
import im.vector.app.core.di.MavericksAssistedViewModelFactory
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorViewModel
import im.vector.app.core.resources.StringProvider
import im.vector.app.features.settings.VectorPreferences
import im.vector.app.features.spaces.notification.GetNotificationCountForSpacesUseCase
import im.vector.app.features.spaces.tags.TagFilterStateHandler
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.room.roomSummaryQueryParams
import org.gallarel.android.sdk.flow.flow

/**
 * Keeps the tag filters of the home screen: the tags of the joined rooms, the number of watched
 * rooms, and the watched rooms' summaries in step with their account data; and the joined spaces,
 * one of which the user may select to narrow the home screen to it.
 */
class SpaceListViewModel @AssistedInject constructor(
        @Assisted initialState: SpaceListViewState,
        private val spaceStateHandler: SpaceStateHandler,
        val tagFilterStateHandler: TagFilterStateHandler,
        val session: Session,
        val stringProvider: StringProvider,
        val vectorPreferences: VectorPreferences,
        @Suppress("unused") private val notificationCountForSpacesUseCase: GetNotificationCountForSpacesUseCase,
        private val getSpacesUseCase: GetSpacesUseCase,
) : VectorViewModel<SpaceListViewState, SpaceListAction, Nothing>(initialState) {

    /**
     * Lets Hilt build the view model with its Mavericks initial state passed in at creation.
     */
    @AssistedFactory
    interface Factory : MavericksAssistedViewModelFactory<SpaceListViewModel, SpaceListViewState> {
        override fun create(initialState: SpaceListViewState): SpaceListViewModel
    }

    companion object : MavericksViewModelFactory<SpaceListViewModel, SpaceListViewState> by hiltMavericksViewModelFactory()

    init {
        /**
         * Each emission of joined summaries goes through TagsFlowCollector, is checked by
         * SelectedTagValidator, and is then set as the tags through TagsStateReducer.
         */
        @Suppress("UNCHECKED_CAST")
        flow { session.flow().liveRoomSummaries(roomSummaryQueryParams(JoinedRoomsParams)).collect(TagsFlowCollector(this, this@SpaceListViewModel)) }
                .map { it as List<RoomTagItem> }
                .onEach(SelectedTagValidator(this))
                .setOnEach(reducer = TagsStateReducer)

        /**
         * distinctUntilChanged keeps an unchanged count from running WatchedTagClearer or the
         * reducer again.
         */
        flow { session.flow().liveRoomSummaries(roomSummaryQueryParams(WatchedRoomsParams)).collect(WatchedRoomsCountCollector(this)) }
                .distinctUntilChanged()
                .onEach(WatchedTagClearer(this))
                .setOnEach(reducer = WatchedRoomsCountReducer)

        /**
         * Runs in viewModelScope, so it stops when the view model is cleared.
         */
        session.flow().liveUserAccountData("im.voyage.watched_rooms")
                .onEach(WatchedRoomsSyncer(this))
                .launchIn(viewModelScope)

        /**
         * Set once at start, so a space already current shows as selected before the space list
         * arrives.
         */
        setState { copy(selectedSpaceId = spaceStateHandler.getCurrentSpace()?.roomId) }
        // A selected space that the user leaves (its summary no longer joined) gives way to the home space.
        getSpacesUseCase.execute()
                .setOnEach { spaces -> copy(spaces = spaces.sortedBy { it.displayName.lowercase() }, selectedSpaceId = spaceStateHandler.getCurrentSpace()?.roomId) }
    }

    override fun handle(action: SpaceListAction) {
        when (action) {
            is SpaceListAction.SelectSpace -> {
                // The handler is updated first and the state then reads the space back from it, so
                // the state holds what the handler resolved rather than the raw id.
                spaceStateHandler.setCurrentSpace(action.spaceId)
                setState { copy(selectedSpaceId = spaceStateHandler.getCurrentSpace()?.roomId) }
            }
        }
    }
}
