/*
 * Exposes the room and withheld/shared query groups, so the transaction classes can reach them,
 * reads a single room row by id, and runs two room settings through transactions. Each setter
 * passes this store twice and the same room id twice. That way the insert and the update in the
 * transaction work on the same row.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import org.gallarel.android.sdk.internal.crypto.store.db.sql.matrixsdkcore.CryptoSqlDatabaseImpl

/**
 * Access to the crypto room queries and to the withheld / shared session queries.
 */
internal class CryptoRoomSqlStore(
        val database: CryptoSqlDatabaseImpl
) {

    fun getRoomQueries() = database.cryptoRoomQueries

    fun getWsQueries() = database.cryptoWithheldSharedQueries

    /**
     * Returns null when there is no row for roomId, and throws if more than one row matches.
     */
    fun row(roomId: String): Crypto_room? =
            getRoomQueries().roomSelectById(roomId).executeAsOneOrNull()

    /**
     * With false for noEnclosing, this may run nested inside another transaction instead of
     * throwing.
     */
    fun setShouldShareHistory(roomId: String, value: Boolean) =
            database.transaction(false, SetShouldShareHistoryTransaction(this, roomId, this, value, roomId))

    fun setShouldEncryptForInvitedMembers(roomId: String, value: Boolean) =
            database.transaction(false, SetShouldEncryptTransaction(this, roomId, this, value, roomId))

    // ── Helpers ────────────────────────────────────────────────────────────────

    data class OutboundInfo(
            val serialized: String?,
            val creationTime: Long?,
            val shouldShareHistory: Boolean,
    )
}
