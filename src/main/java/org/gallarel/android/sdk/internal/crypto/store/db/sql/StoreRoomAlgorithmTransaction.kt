/*
 * Inside a transaction, stores the algorithm string for a room, and also marks the room as
 * encrypted when that string is m.megolm.v1.aes-sha2.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.TransactionWithoutReturn

internal class StoreRoomAlgorithmTransaction(
    private val store: CryptoRoomSqlStore,
    private val roomId: String,
    private val algorithm: String,
) :
    (TransactionWithoutReturn) -> Unit {
    override fun invoke(transaction: TransactionWithoutReturn) {
        store.getRoomQueries().roomInsertIgnore(roomId)
        store.getRoomQueries().roomUpdateAlgorithm(algorithm, roomId)
        // Any other algorithm string, including an empty one, only updates the column and leaves
        // the encrypted mark unchanged.
        if (algorithm == "m.megolm.v1.aes-sha2") {
            store.getRoomQueries().roomMarkEncryptedOnce(roomId)
        }
    }
}
