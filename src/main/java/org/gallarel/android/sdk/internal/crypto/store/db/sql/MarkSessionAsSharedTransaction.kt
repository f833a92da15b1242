/*
 * Records that a group session was shared with one device of one user in a room, at the lowest
 * chain index seen so far. In a single transaction it reads the exact matching row, takes the
 * minimum of the stored and new index, deletes that row and inserts a fresh one with algorithm
 * m.megolm.v1.aes-sha2.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.TransactionWithoutReturn

internal class MarkSessionAsSharedTransaction(
    private val store: CryptoRoomSqlStore,
    private val roomId: String,
    private val sessionId: String,
    private val userId: String,
    private val deviceId: String,
    private val identityKey: String?,
    private val chainIndex: Int,
) :
    (TransactionWithoutReturn) -> Unit {
    override fun invoke(transaction: TransactionWithoutReturn) {
        val existing =
            store.getWsQueries()
                .sharedSelectExact(
                    roomId,
                    sessionId,
                    userId,
                    deviceId,
                    identityKey,
                ).executeAsOneOrNull()
        // Keep the lowest chain index shared so far, then replace the row.
        val minIndex = minOf(chainIndex.toLong(), existing?.chain_index ?: Long.MAX_VALUE)
        // With a stored index of 3 and a new chainIndex of 5, the reinserted row keeps 3. With no
        // stored row, the Long.MAX_VALUE fallback lets 5 through. The delete then matches nothing.
        store.getWsQueries().sharedDeleteExact(
            roomId,
            sessionId,
            "m.megolm.v1.aes-sha2",
            userId,
            deviceId,
            identityKey,
        )
        store.getWsQueries().sharedInsert(
            roomId,
            "m.megolm.v1.aes-sha2",
            sessionId,
            userId,
            deviceId,
            identityKey,
            minIndex,
        )
    }
}
