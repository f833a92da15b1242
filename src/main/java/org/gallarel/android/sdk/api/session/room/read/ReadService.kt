package org.gallarel.android.sdk.api.session.room.read

/** The user's read marker and read receipts in a room, and the receipts of its members. */
interface ReadService {
    enum class MarkAsReadParams { READ_RECEIPT, READ_MARKER, BOTH }

    /** Marks the room read up to its latest event. */
    suspend fun markAsRead(params: MarkAsReadParams = MarkAsReadParams.BOTH)

    suspend fun setReadReceipt(eventId: String)

    suspend fun setReadMarker(fullyReadEventId: String)

    /** Whether the user has read [eventId]: their own, or at or before their read receipt. */
    fun isEventRead(eventId: String): Boolean

    /** The members' receipts on [eventId], newest first. */
    fun getEventReadReceipts(eventId: String): List<ReadReceipt>
}
