/*
 * Loads the children of a space and changes the picked ones. refresh queries the children from the
 * server into childrenInfo, at start and on request. update sends a new m.space.child state event
 * for each picked child, built from its current one, and tracks the batch in actionState. It
 * clears the picks on success and then refreshes. Filter and pick changes are plain state updates.
 */
package im.vector.app.features.spaces.manage

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorViewModel
import kotlinx.coroutines.launch
import org.gallarel.android.sdk.api.query.QueryStringValue
import org.gallarel.android.sdk.api.session.Session

/**
 * Loads the rooms of a space to manage them: the rooms picked are taken out of the space, or
 * marked as suggested (or not), through the space's m.space.child state; the list is then read
 * again from the server.
 */
class SpaceManageRoomsViewModel(
        initialState: SpaceManageRoomViewState,
        private val session: Session,
) : VectorViewModel<SpaceManageRoomViewState, SpaceManageRoomViewAction, Nothing>(initialState) {

    init {
        refresh()
    }

    /**
     * execute sets childrenInfo to Loading, then to Success with the hierarchy or to Fail with
     * what was thrown.
     */
    private fun refresh() = withState { state ->
        suspend { session.spaceService().querySpaceChildren(state.spaceId) }.execute { copy(childrenInfo = it) }
    }

    override fun handle(action: SpaceManageRoomViewAction) {
        when (action) {
            is SpaceManageRoomViewAction.ToggleSelection -> setState {
                copy(selectedRooms = if (action.roomId in selectedRooms) selectedRooms - action.roomId else selectedRooms + action.roomId)
            }
            is SpaceManageRoomViewAction.UpdateFilter -> setState { copy(currentFilter = action.filter) }
            SpaceManageRoomViewAction.ClearSelection -> setState { copy(selectedRooms = emptyList()) }
            is SpaceManageRoomViewAction.MarkAllAsSuggested -> update { content -> content + ("suggested" to action.suggested) }
            // Empty content drops the child from the space.
            SpaceManageRoomViewAction.BulkRemove -> update { emptyMap() }
            SpaceManageRoomViewAction.RefreshFromServer -> refresh()
        }
    }

    /** Writes each picked child's m.space.child content, as [newContent] makes it of the current one. */
    private fun update(newContent: (Map<String, Any>) -> Map<String, Any>) = withState { state ->
        if (state.actionState is Loading || state.selectedRooms.isEmpty()) return@withState
        // If the space is not joined, nothing is sent and no state changes.
        val space = session.roomService().getRoom(state.spaceId) ?: return@withState
        setState { copy(actionState = Loading()) }
        viewModelScope.launch {
            try {
                // Events are sent one at a time; if one throws, those before it stay sent, the
                // picks are kept and actionState holds the failure.
                state.selectedRooms.forEach { childId ->
                    @Suppress("UNCHECKED_CAST")
                    val current = space.stateService().getStateEvent(SPACE_CHILD, QueryStringValue.Equals(childId))?.content as? Map<String, Any>
                            ?: mapOf("via" to listOf(childId.substringAfter(':')))
                    // With no local event, the content starts from a via taken from the id's
                    // server part, so "!abc:server.test" gives via ["server.test"].
                    space.stateService().sendStateEvent(SPACE_CHILD, childId, newContent(current), null)
                }
                setState { copy(actionState = Success(Unit), selectedRooms = emptyList()) }
            } catch (failure: Throwable) {
                setState { copy(actionState = Fail(failure)) }
            }
            // Runs after both success and failure, so the list shows what the server holds.
            refresh()
        }
    }

    companion object : MavericksViewModelFactory<SpaceManageRoomsViewModel, SpaceManageRoomViewState> by hiltMavericksViewModelFactory() {
        private const val SPACE_CHILD = "m.space.child"

        /** The space comes from the extras of the activity's intent. */
        override fun initialState(viewModelContext: ViewModelContext) =
                SpaceManageRoomViewState(spaceId = viewModelContext.activity.intent.getStringExtra(SpaceManageSharedViewModel.EXTRA_SPACE_ID).orEmpty())
    }
}
