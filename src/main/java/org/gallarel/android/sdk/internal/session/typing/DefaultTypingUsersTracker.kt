package org.gallarel.android.sdk.internal.session.typing

import org.gallarel.android.sdk.api.session.room.sender.SenderInfo
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryPreviewInvalidation
import java.util.concurrent.ConcurrentHashMap

/**
 * Who is typing in each room, as the last typing event of a sync said (the current user left
 * out); a change refreshes the room's preview in the room list.
 */
class DefaultTypingUsersTracker(private val roomSummaryPreviewInvalidation: RoomSummaryPreviewInvalidation) {
    private val typingUsers = ConcurrentHashMap<String, List<SenderInfo>>()

    fun setTypingUsersFromRoom(roomId: String, senderInfoList: List<SenderInfo>) {
        val previous = typingUsers.put(roomId, senderInfoList).orEmpty()
        if (previous != senderInfoList) {
            roomSummaryPreviewInvalidation.onPreviewChanged(roomId)
        }
    }

    fun getTypingUsers(roomId: String): List<SenderInfo> = typingUsers[roomId].orEmpty()
}
