/*
 * Loads the receipts of one event, then loads the room's members once, keyed by user id. Each
 * receipt gets its member's name and avatar; a reader with no member row gets neither.
 */
package org.gallarel.android.sdk.internal.database.mapper

import org.gallarel.android.sdk.api.session.room.read.ReadReceipt
import org.gallarel.android.sdk.api.session.room.sender.SenderInfo
import org.gallarel.android.sdk.internal.database.model.RoomMemberSummaryEntity
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores

/** The read receipts on an event, newest first, each with its reader as the room's members have them. */
class ReadReceiptsSummaryMapper(@JvmField val stores: SessionStores) {
    fun map(roomId: String, eventId: String): List<ReadReceipt> {
        val receipts = stores.database.readReceiptQueries.selectReceiptsForEvent(eventId).executeAsList()
        // With no receipts, the member query is skipped.
        if (receipts.isEmpty()) return emptyList()
        @Suppress("UNCHECKED_CAST")
        val members = (stores.roomMember.getByRoom(roomId) as List<RoomMemberSummaryEntity>).associateBy { it.userId }
        return receipts.sortedByDescending { it.ts }.map { receipt ->
            val member = members[receipt.user_id]
            val name = member?.displayName
            // A name is unique unless another member shares it: two members both named Sam both
            // get false. Having no name counts as unique.
            val unique = name == null || members.values.none { it.userId != receipt.user_id && it.displayName == name }
            ReadReceipt(SenderInfo(receipt.user_id, name, unique, member?.avatarUrl), receipt.ts.toLong())
        }
    }
}
