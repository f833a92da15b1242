package im.vector.app.features.roomdirectory.createroom

import com.airbnb.mvrx.MavericksState

/** The room being created: the space it goes into, if any, and the name it starts with. */
data class CreateRoomViewState(
        val parentSpaceId: String? = null,
        val roomName: String = "",
) : MavericksState
