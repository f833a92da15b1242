/*
 * Holds the directory state. init loads the space's children once and keeps the set of joined room
 * ids in step with the session. Actions set the filter, reload the children, or join or open a
 * room. Opening goes out as a NavigateToRoom view event, and each join is tracked per room in
 * changeMembershipStates.
 */
package im.vector.app.features.spaces.explore

import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorViewModel
import kotlinx.coroutines.flow.map
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.room.model.Membership
import org.gallarel.android.sdk.api.session.room.roomSummaryQueryParams

/**
 * Loads the rooms of a space, in the order the space gives them; a room the user is in opens, one
 * they are not in is joined.
 */
class SpaceDirectoryViewModel(
        initialState: SpaceDirectoryState,
        private val session: Session,
) : VectorViewModel<SpaceDirectoryState, SpaceDirectoryViewAction, SpaceDirectoryViewEvents>(initialState) {

    init {
        refresh()
        session.roomService().getRoomSummariesFlow(roomSummaryQueryParams { memberships = listOf(Membership.JOIN) })
                .map { summaries -> summaries.map { it.roomId }.toSet() }
                .setOnEach { copy(joinedRoomIds = it) }
    }

    /**
     * execute puts Loading in children, then Success with the hierarchy or Fail with the error.
     */
    private fun refresh() = withState { state ->
        suspend { session.spaceService().querySpaceChildren(state.spaceId) }.execute { copy(children = it) }
    }

    override fun handle(action: SpaceDirectoryViewAction) {
        when (action) {
            is SpaceDirectoryViewAction.FilterRooms -> setState { copy(currentFilter = action.query) }
            is SpaceDirectoryViewAction.JoinOrOpen -> joinOrOpen(action.roomId)
            SpaceDirectoryViewAction.Retry -> refresh()
        }
    }

    private fun joinOrOpen(roomId: String) = withState { state ->
        if (roomId in state.joinedRoomIds) {
            // No join is needed, so the screen is asked to open the room.
            _viewEvents.post(SpaceDirectoryViewEvents.NavigateToRoom(roomId))
            return@withState
        }
        // A second tap while that room's join is running is ignored; after a failure the state is
        // Fail, so another tap tries again.
        if (state.changeMembershipStates[roomId] is Loading) return@withState
        suspend { session.roomService().joinRoom(roomId); Unit }
                .execute { copy(changeMembershipStates = changeMembershipStates + (roomId to it)) }
    }

    companion object : MavericksViewModelFactory<SpaceDirectoryViewModel, SpaceDirectoryState> by hiltMavericksViewModelFactory() {
        /**
         * The same key that SpaceExploreActivity.newIntent uses; a missing extra leaves the space
         * id empty.
         */
        const val EXTRA_SPACE_ID = "EXTRA_SPACE_ID"

        /** The space comes from the extras of the activity's intent. */
        override fun initialState(viewModelContext: ViewModelContext) =
                SpaceDirectoryState(spaceId = viewModelContext.activity.intent.getStringExtra(EXTRA_SPACE_ID).orEmpty())
    }
}
