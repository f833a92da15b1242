package im.vector.app.features.home.room.detail

import android.app.PendingIntent
import im.vector.app.core.platform.VectorViewEvents

/** What the timeline's view model tells the room screen once. */
sealed class RoomDetailViewEvents : VectorViewEvents {
    /** Something the user asked for failed. */
    data class Failure(val throwable: Throwable) : RoomDetailViewEvents()

    /** The screen is to open the room [roomId]. */
    data class OpenRoom(val roomId: String) : RoomDetailViewEvents()

    /** The PGP app needs the user to decrypt the timeline's PGP messages. */
    data class LaunchPgpInteraction(val pendingIntent: PendingIntent) : RoomDetailViewEvents()
}
