package org.gallarel.android.sdk.api.session.room.notification

/** How the user is notified of one room's messages, kept in the user's push rules. */
interface RoomPushRuleService {
    /** The room's state as the stored push rules give it. */
    fun getRoomNotificationState(): RoomNotificationState

    suspend fun setRoomNotificationState(roomNotificationState: RoomNotificationState)
}
