/*
 * Keeps the list of joined rooms that could join a space and adds the picked ones to it. On start
 * it fills in the space's name from its summary, then collects the joined rooms flow, leaving out
 * the space itself and its current children. handle changes the filter and the picks, and Save
 * sends one m.space.child state event per picked room, with progress shown in isSaving.
 */
package im.vector.app.features.spaces.manage

import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorViewModel
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.room.model.Membership
import org.gallarel.android.sdk.api.session.room.roomSummaryQueryParams

/**
 * Adds rooms to a space: the joined rooms (and spaces) that are not the space nor already in it;
 * each room picked becomes a child of the space, reached through its own server.
 */
class SpaceAddRoomsViewModel(
        initialState: SpaceAddRoomsState,
        private val session: Session,
) : VectorViewModel<SpaceAddRoomsState, SpaceAddRoomActions, Nothing>(initialState) {

    init {
        // The lambda's spaceId is the state's, already set by initialState; a space with no local
        // summary gives an empty name.
        setState { copy(spaceName = session.roomService().getRoomSummary(spaceId)?.displayName.orEmpty()) }
        flow {
            // The children are queried once, when the flow starts; if the query throws, only the
            // space itself is left out.
            val childIds = runCatching { session.spaceService().querySpaceChildren(initialState.spaceId).children.map { it.summary.roomId } }.getOrDefault(emptyList())
            emitAll(session.roomService().getRoomSummariesFlow(roomSummaryQueryParams { memberships = listOf(Membership.JOIN) })
                    .map { summaries -> summaries.filter { it.roomId != initialState.spaceId && it.roomId !in childIds } })
        }.setOnEach { copy(candidates = it) }
    }

    override fun handle(action: SpaceAddRoomActions) {
        when (action) {
            is SpaceAddRoomActions.UpdateFilter -> setState { copy(currentFilter = action.filter) }
            is SpaceAddRoomActions.ToggleSelection -> setState {
                // A room is added only when absent, so the list holds no duplicates and removing
                // drops its single entry.
                copy(selectedRooms = if (action.roomId in selectedRooms) selectedRooms - action.roomId else selectedRooms + action.roomId)
            }
            SpaceAddRoomActions.Save -> save()
        }
    }

    /**
     * A save already in flight, or an empty pick, does nothing.
     */
    private fun save() = withState { state ->
        if (state.isSaving is Loading || state.selectedRooms.isEmpty()) return@withState
        suspend {
            val space = session.roomService().getRoom(state.spaceId) ?: throw IllegalStateException("Not in the space ${state.spaceId}")
            // The via server is the part of the id after the first colon: "!abc:server.test" gives
            // "server.test", and an id with no colon is used whole.
            state.selectedRooms.forEach { roomId ->
                space.stateService().sendStateEvent(SPACE_CHILD, roomId, mapOf("via" to listOf(roomId.substringAfter(':'))), null)
            }
        }.execute { copy(isSaving = it) }
    }

    companion object : MavericksViewModelFactory<SpaceAddRoomsViewModel, SpaceAddRoomsState> by hiltMavericksViewModelFactory() {
        private const val SPACE_CHILD = "m.space.child"

        /** The space comes from the extras of the activity's intent. */
        override fun initialState(viewModelContext: ViewModelContext) =
                SpaceAddRoomsState(spaceId = viewModelContext.activity.intent.getStringExtra(SpaceManageSharedViewModel.EXTRA_SPACE_ID).orEmpty())
    }
}
