package im.vector.app.features.home.room.list.actions

import org.gallarel.android.sdk.api.session.room.notification.RoomNotificationState

/**
 * What the user picked in a room's quick actions sheet; the room list carries it out.
 */
sealed class RoomListQuickActionsSharedAction {
    abstract val roomId: String

    data class NotificationsState(override val roomId: String, val notificationState: RoomNotificationState) : RoomListQuickActionsSharedAction()

    /** Puts the tag on the room, or takes it off when the room has it. */
    data class ToggleTag(override val roomId: String, val tag: String) : RoomListQuickActionsSharedAction()

    data class Leave(override val roomId: String) : RoomListQuickActionsSharedAction()
}
