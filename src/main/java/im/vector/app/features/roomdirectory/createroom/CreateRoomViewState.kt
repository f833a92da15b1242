package im.vector.app.features.roomdirectory.createroom

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

/** The room being created: the space it goes into, if any, its name, topic and visibility, and how its creation went. */
data class CreateRoomViewState(
        val parentSpaceId: String? = null,
        val roomName: String = "",
        val roomTopic: String = "",
        val isPublic: Boolean = false,
        val asyncCreateRoomRequest: Async<String> = Uninitialized,
) : MavericksState
