package im.vector.app.features.notifications

/**
 * The notifications waiting to be shown or taken down; changed only inside
 * [NotificationDrawerManager.updateEvents].
 */
class NotificationEventQueue {

    private val clearedMembershipRoomIds = mutableSetOf<String>()

    /** Takes down the invite (membership) notification of [roomId]. */
    fun clearMemberShipNotificationForRoom(roomId: String) {
        clearedMembershipRoomIds += roomId
    }

    /** The rooms whose membership notification must go, once each. */
    internal fun takeClearedMembershipRoomIds(): List<String> = clearedMembershipRoomIds.toList().also { clearedMembershipRoomIds.clear() }
}
