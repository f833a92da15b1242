/*
 * Supplies the eleven insert values to a prepared statement by position; an instance is passed as
 * the binder function, and invoke fills the statement's parameters from the constructor fields.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlPreparedStatement

/**
 * Binds the values of one timeline_event insert, in the order of the insert's column list.
 * Nullable fields may be null.
 */
internal class TimelineEventQueriesInsert1(
    private val localId: Long,
    private val eventId: String,
    private val roomId: String,
    private val chunkId: Long?,
    private val ts: Long,
    private val rootEventDbId: Long?,
    private val senderName: String?,
    private val isUniqueDisplayName: Long,
    private val senderAvatar: String?,
    private val senderMembershipEventId: String?,
    private val ownedByThreadChunk: Long,
) : (SqlPreparedStatement) -> Unit {
    /**
     * Positions run from 0 to 10 in constructor order. If two String or two Long values were
     * swapped here, the code would still compile but write them into the wrong columns.
     */
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindLong(0, localId)
        statement.bindString(1, eventId)
        statement.bindString(2, roomId)
        // chunkId and rootEventDbId use the same bindLong as the required longs, so a null value
        // is bound as SQL NULL.
        statement.bindLong(3, chunkId)
        statement.bindLong(4, ts)
        statement.bindLong(5, rootEventDbId)
        statement.bindString(6, senderName)
        statement.bindLong(7, isUniqueDisplayName)
        statement.bindString(8, senderAvatar)
        statement.bindString(9, senderMembershipEventId)
        statement.bindLong(10, ownedByThreadChunk)
    }
}
