/*
 * Upserts the withheld record for one room and session inside a transaction. It looks up a row by
 * room and session, inserts a new row when none is found, and otherwise updates sender key, code
 * and reason in place. Both branches fix the algorithm to m.megolm.v1.aes-sha2.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.TransactionWithoutReturn

internal class AddWithHeldTransaction(
    private val store: CryptoRoomSqlStore,
    private val roomId: String,
    private val sessionId: String,
    private val senderKey: String,
    private val codeString: String,
    private val reason: String,
) :
    (TransactionWithoutReturn) -> Unit {
    override fun invoke(transaction: TransactionWithoutReturn) {
        // executeAsOneOrNull gives null when nothing matches and throws if more than one row
        // matches.
        val row =
            store.getWsQueries()
                .withheldSelectByRoomSession(
                    roomId,
                    sessionId,
                ).executeAsOneOrNull()
        if (row == null) {
            store.getWsQueries().withheldInsert(
                roomId,
                "m.megolm.v1.aes-sha2",
                sessionId,
                senderKey,
                codeString,
                reason,
            )
        } else {
            // The update takes the new values first and the room, session and algorithm keys last.
            store.getWsQueries().withheldUpdate(
                senderKey,
                codeString,
                reason,
                roomId,
                sessionId,
                "m.megolm.v1.aes-sha2",
            )
        }
    }
}
