/*
 * Inside a transaction, calls roomInsertIgnore for roomId and then sets the blacklist flag on the
 * row for targetRoomId.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.TransactionWithoutReturn

internal class BlockUnverifiedUpdateTransaction(
    private val inlineStore: CryptoRoomSqlStore,
    private val roomId: String,
    private val store: CryptoRoomSqlStore,
    private val value: Boolean,
    private val targetRoomId: String,
) :
    (TransactionWithoutReturn) -> Unit {
    override fun invoke(transaction: TransactionWithoutReturn) {
        inlineStore.getRoomQueries().roomInsertIgnore(roomId)
        // The query takes a Long, so true is written as 1 and false as 0.
        store.getRoomQueries().roomUpdateBlacklist(
            if (value) {
                1L
            } else {
                0L
            },
            targetRoomId,
        )
    }
}
