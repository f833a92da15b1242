package im.vector.app.features.roomprofile.polls

import com.airbnb.mvrx.MavericksState
import im.vector.app.features.roomprofile.polls.list.ui.PollSummary

/** The poll history of a room: the polls loaded so far and how far back they reach. */
data class RoomPollsViewState(
        val roomId: String,
        val polls: List<PollSummary> = emptyList(),
        val isLoadingMore: Boolean = false,
        val canLoadMore: Boolean = true,
        val nbSyncedDays: Int = 0,
        val isSyncing: Boolean = false,
) : MavericksState {
    fun hasNoPolls() = polls.isEmpty()
}
