package org.gallarel.android.sdk.internal.session.sync.handler.room

import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.session.sync.RoomSyncEphemeralTemporaryStoreFile

/**
 * Stores the read receipts of an m.receipt event ({eventId: {"m.read": {userId: {ts, thread_id}}}}):
 * one row per room, user and thread, a receipt replacing the user's earlier one of its thread.
 */
class SqlReadReceiptHandler(
        @JvmField val roomSyncEphemeralTemporaryStore: RoomSyncEphemeralTemporaryStoreFile,
) {
    fun handle(stores: SessionStores, roomId: String, content: Map<String, Any?>?) {
        val queries = stores.database.readReceiptQueries
        content?.forEach { (eventId, byType) ->
            val types = byType as? Map<*, *> ?: return@forEach
            SqlReadReceiptHandlerKt.RECEIPT_KEYS.forEach { key ->
                (types[key] as? Map<*, *>)?.forEach { (userId, receipt) ->
                    if (userId !is String) return@forEach
                    val data = receipt as? Map<*, *>
                    val threadId = data?.get("thread_id") as? String
                    val ts = (data?.get("ts") as? Number)?.toDouble() ?: 0.0
                    val primaryKey = if (threadId == null) "${roomId}_$userId" else "${roomId}_${userId}_$threadId"
                    queries.upsertReceipt(primaryKey, eventId, roomId, userId, threadId, ts)
                }
            }
        }
        // A main-thread receipt and an unthreaded one say the same: the newer stands.
        queries.deleteSupersededUnthreadedReceipts()
        queries.deleteMainSupersededByUnthreadedReceipts()
    }
}
