package im.vector.app.features.devtools

import com.airbnb.mvrx.MavericksState

data class RoomDevToolViewState(
        val roomId: String = "",
) : MavericksState {

    /** Where a custom event goes: the room's state or its timeline. */
    enum class SendTarget { STATE, MESSAGE }
}
