package im.vector.app.features.roomprofile.polls.detail.ui

import com.airbnb.mvrx.MavericksState

/** One poll of the room's history, as the detail screen shows it once its event is read. */
data class RoomPollDetailViewState(
        val pollId: String,
        val roomId: String,
        val pollDetail: RoomPollDetail? = null,
) : MavericksState
