/*
 * Callback taking the notification drawer manager and event queue. It clears the queued membership
 * notification for the room id of the summary it was built with.
 */
package im.vector.app.features.home.room.list

import im.vector.app.features.notifications.NotificationDrawerManager
import im.vector.app.features.notifications.NotificationEventQueue
import org.gallarel.android.sdk.api.session.room.model.RoomSummary

internal class RoomInvitationAcceptAction(private val room: RoomSummary) :
    (NotificationDrawerManager, NotificationEventQueue) -> Unit {
    override fun invoke(drawerManager: NotificationDrawerManager, queue: NotificationEventQueue) {
        queue.clearMemberShipNotificationForRoom(room.roomId)
    }
}
