package im.vector.app.features.invite

import com.airbnb.mvrx.MavericksState

/** The room users are invited to. */
data class InviteUsersToRoomViewState(
        val roomId: String = "",
) : MavericksState
