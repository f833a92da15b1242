/*
 * Holds the leave-space state: the space's joined child rooms, kept current from a flow, and the
 * ids picked to leave. Selection actions edit selectedRooms; DoLeave leaves each picked room and
 * then the space, recording progress in leaveState through execute.
 */
package im.vector.app.features.spaces.leave

import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import im.vector.app.SpaceStateHandler
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorViewModel
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.room.model.Membership
import org.gallarel.android.sdk.api.session.room.roomSummaryQueryParams

/**
 * Leaves a space, and with it the joined rooms of the space that the user picks; a space left
 * while it is the current one gives way to the home space.
 */
class SpaceLeaveAdvancedViewModel(
        initialState: SpaceLeaveAdvanceViewState,
        private val session: Session,
        private val spaceStateHandler: SpaceStateHandler,
) : VectorViewModel<SpaceLeaveAdvanceViewState, SpaceLeaveAdvanceViewAction, Nothing>(initialState) {

    init {
        setState { copy(spaceSummary = session.roomService().getRoomSummary(spaceId)) }
        // The space's children as the server lists them, of which the joined ones, kept up to date.
        flow {
            // Children are queried once; if the query throws, the list is empty and no rooms are
            // offered.
            val childIds = runCatching { session.spaceService().querySpaceChildren(initialState.spaceId).children.map { it.summary.roomId } }.getOrDefault(emptyList())
            // Every change to the joined rooms emits again, filtered to the queried children;
            // picked ids no longer among them are dropped, so picks A and B with children A and C
            // become A.
            emitAll(session.roomService().getRoomSummariesFlow(roomSummaryQueryParams { memberships = listOf(Membership.JOIN) })
                    .map { summaries -> summaries.filter { it.roomId in childIds } })
        }.setOnEach { children -> copy(allChildren = children, selectedRooms = selectedRooms.filter { id -> children.any { it.roomId == id } }) }
    }

    override fun handle(action: SpaceLeaveAdvanceViewAction) {
        when (action) {
            is SpaceLeaveAdvanceViewAction.ToggleSelection -> setState {
                // Toggle: [A] plus B gives [A, B]; toggling A then gives [B].
                copy(selectedRooms = if (action.roomId in selectedRooms) selectedRooms - action.roomId else selectedRooms + action.roomId)
            }
            SpaceLeaveAdvanceViewAction.SelectAll -> setState { copy(selectedRooms = allChildren.map { it.roomId }) }
            SpaceLeaveAdvanceViewAction.SelectNone -> setState { copy(selectedRooms = emptyList()) }
            SpaceLeaveAdvanceViewAction.DoLeave -> leave()
        }
    }

    private fun leave() = withState { state ->
        if (state.leaveState is Loading) return@withState
        // Checked before leaving, against the space that is current at the start.
        val wasCurrentSpace = spaceStateHandler.getCurrentSpace()?.roomId == state.spaceId
        suspend {
            // Rooms are left in pick order before the space; if one fails, the rest and the space
            // are skipped, earlier rooms stay left, and leaveState becomes Fail.
            state.selectedRooms.forEach { session.roomService().leaveRoom(it) }
            session.spaceService().leaveSpace(state.spaceId)
            if (wasCurrentSpace) spaceStateHandler.setCurrentSpace(null)
        }.execute { copy(leaveState = it) }
    }

    companion object : MavericksViewModelFactory<SpaceLeaveAdvancedViewModel, SpaceLeaveAdvanceViewState> by hiltMavericksViewModelFactory() {
        /**
         * Key shared by newIntent and initialState; a missing extra gives an empty space id.
         */
        const val EXTRA_SPACE_ID = "EXTRA_SPACE_ID"

        /** The space comes from the extras of the activity's intent. */
        override fun initialState(viewModelContext: ViewModelContext) =
                SpaceLeaveAdvanceViewState(spaceId = viewModelContext.activity.intent.getStringExtra(EXTRA_SPACE_ID).orEmpty())
    }
}
