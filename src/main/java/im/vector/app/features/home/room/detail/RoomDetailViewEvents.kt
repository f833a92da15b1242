package im.vector.app.features.home.room.detail

import im.vector.app.core.platform.VectorViewEvents

/** What the timeline's view model tells the room screen once. */
sealed class RoomDetailViewEvents : VectorViewEvents {
    /** Something the user asked for failed. */
    data class Failure(val throwable: Throwable) : RoomDetailViewEvents()

    /** The screen is to open the room [roomId]. */
    data class OpenRoom(val roomId: String) : RoomDetailViewEvents()
}
