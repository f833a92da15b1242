/*
 * Callback taking the notification drawer manager and event queue. Like the accept action, it
 * clears the queued membership notification for the id of the room it holds.
 */
package im.vector.app.features.home.room.list

import im.vector.app.features.notifications.NotificationDrawerManager
import im.vector.app.features.notifications.NotificationEventQueue
import org.gallarel.android.sdk.api.session.room.model.RoomSummary

internal class RoomInvitationRejectAction(private val room: RoomSummary) :
    (NotificationDrawerManager, NotificationEventQueue) -> Unit {
    override fun invoke(
        drawerManager: NotificationDrawerManager,
        queue: NotificationEventQueue,
    ) {
        queue.clearMemberShipNotificationForRoom(room.roomId)
    }
}
