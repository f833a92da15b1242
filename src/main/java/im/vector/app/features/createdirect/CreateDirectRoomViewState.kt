package im.vector.app.features.createdirect

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

/** The users chosen for the new direct room, and the room made (or found) for them. */
data class CreateDirectRoomViewState(
        val selectedUserIds: Set<String> = emptySet(),
        val createAndInviteState: Async<String> = Uninitialized,
) : MavericksState
