/*
 * Fetches the olm_inbound_group_session rows for one room_id, where room_id itself may be null.
 * execute builds the SQL text each time it runs, choosing the comparison operator from room_id. It
 * then sends that text through the CryptoRoomQueries driver with one bound parameter and lets the
 * driver pass each row to the mapper. The listener methods register on the
 * olm_inbound_group_session table name.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor

internal class SelectByRoomIdQuery<out T : Any>(
    private val queries: CryptoRoomQueries,
    public val room_id: String?,
    mapper: (SqlCursor) -> T
) : Query<T>(mapper) {
    // A null room id has to be compared with IS, since "= NULL" never matches.
    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        queries.driver.executeQuery(
            null, """
    |SELECT olm_inbound_group_session.primary_key, olm_inbound_group_session.session_id, olm_inbound_group_session.sender_key, olm_inbound_group_session.room_id, olm_inbound_group_session.inbound_group_session_data_json, olm_inbound_group_session.serialized_olm_inbound_group_session, olm_inbound_group_session.shared_history, olm_inbound_group_session.backed_up
    |FROM olm_inbound_group_session
    |WHERE room_id ${  if (room_id == null) "IS" else "=" } ?
    """.trimMargin(), mapper, 1) {
        // bindString accepts null. With room_id "r1" the text reads "room_id = ?" and binds "r1",
        // while with null it reads "room_id IS ?" and binds SQL NULL.
        bindString(0, room_id)
    }

    /**
     * Registers under the same table name that the table emitters in this package pass to emit.
     */
    public override fun addListener(listener: Query.Listener): Unit {
        queries.driver.addListener("olm_inbound_group_session", listener = listener)
    }

    public override fun removeListener(listener: Query.Listener): Unit {
        queries.driver.removeListener("olm_inbound_group_session", listener = listener)
    }

    /**
     * Gives a fixed label for the query, not its SQL text or the bound room id.
     */
    public override fun toString(): String = "OlmInboundGroupSession.sq:selectByRoomId"
}
