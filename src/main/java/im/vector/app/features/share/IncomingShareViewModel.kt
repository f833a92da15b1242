/*
 * Keeps the joined rooms and the user's choice of rooms for a share, and sends shared text or
 * attachments into the chosen rooms. The init step subscribes to the live joined-room summaries
 * and stores them sorted by the breadcrumbs comparator. handle then toggles room ids in
 * selectedRoomIds. On a share action it reads that set to send, and posts Shared once the send has
 * been issued.
 */
package im.vector.app.features.share

import com.airbnb.mvrx.MavericksViewModelFactory
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorViewModel
import im.vector.app.features.attachments.SendMediaMaterializer
import im.vector.app.features.home.room.list.BreadcrumbsRoomComparator
import kotlinx.coroutines.launch
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.getRoom
import org.gallarel.android.sdk.api.session.room.model.Membership
import org.gallarel.android.sdk.api.session.room.roomSummaryQueryParams
import org.gallarel.android.sdk.flow.flow

/**
 * Shares what another app hands over into the rooms the user picks: text is sent to each chosen
 * room; files are first copied out of the other app's provider, then sent to all chosen rooms.
 */
class IncomingShareViewModel(
        initialState: IncomingShareViewState,
        private val session: Session,
        private val breadcrumbsRoomComparator: BreadcrumbsRoomComparator,
        private val sendMediaMaterializer: SendMediaMaterializer,
) : VectorViewModel<IncomingShareViewState, IncomingShareAction, IncomingShareViewEvents>(initialState) {

    companion object : MavericksViewModelFactory<IncomingShareViewModel, IncomingShareViewState> by hiltMavericksViewModelFactory()

    init {
        /**
         * Collection runs for the life of the view model, and each new summary list replaces
         * roomSummaries. The room list therefore follows the rooms the user joins or leaves.
         */
        session.flow().liveRoomSummaries(roomSummaryQueryParams { memberships = listOf(Membership.JOIN) })
                .setOnEach { copy(roomSummaries = it.sortedWith(breadcrumbsRoomComparator)) }
    }

    override fun handle(action: IncomingShareAction) {
        when (action) {
            is IncomingShareAction.SelectRoom -> setState {
                // Toggles the choice: tapping a chosen room removes it and tapping any other adds
                // it. The set holds each id once, so with {A} a tap on A gives {} and a tap on B
                // gives {A, B}.
                copy(selectedRoomIds = if (action.roomId in selectedRoomIds) selectedRoomIds - action.roomId else selectedRoomIds + action.roomId)
            }
            is IncomingShareAction.ShareText -> withState { state ->
                if (state.selectedRoomIds.isEmpty()) return@withState
                // Rooms the session cannot find are skipped with no error. Shared is still posted
                // afterwards, even when none of the ids resolved to a room.
                state.selectedRoomIds.forEach { session.getRoom(it)?.sendService()?.sendTextMessage(action.text) }
                _viewEvents.post(IncomingShareViewEvents.Shared)
            }
            is IncomingShareAction.ShareMedia -> withState { state ->
                val room = state.selectedRoomIds.firstOrNull()?.let { session.getRoom(it) } ?: return@withState
                // With no room selected, or when the first selected room is not found, nothing is
                // sent and no event is posted. Otherwise materializing and sending run in
                // viewModelScope, so they stop if the view model is cleared. The first room only
                // carries the call; the whole selectedRoomIds set is passed as the targets.
                viewModelScope.launch {
                    room.sendService().sendMedias(sendMediaMaterializer.materialize(action.attachments), true, state.selectedRoomIds)
                    _viewEvents.post(IncomingShareViewEvents.Shared)
                }
            }
        }
    }
}
