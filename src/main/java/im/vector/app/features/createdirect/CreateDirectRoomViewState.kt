package im.vector.app.features.createdirect

import com.airbnb.mvrx.MavericksState

/** The users chosen for the new direct room. */
data class CreateDirectRoomViewState(
        val selectedUserIds: Set<String> = emptySet(),
) : MavericksState
