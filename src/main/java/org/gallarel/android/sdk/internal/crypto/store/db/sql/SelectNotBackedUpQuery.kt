/*
 * Fetches at most a given number of olm_inbound_group_session rows whose backed_up column is 0.
 * execute sends the fixed SQL through the driver held by CryptoRoomQueries and binds the row cap
 * as its only parameter. The driver then passes each row to the mapper. The listener methods
 * register on the olm_inbound_group_session table name so observers follow changes to that table.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor

internal class SelectNotBackedUpQuery<out T : Any>(
    private val queries: CryptoRoomQueries,
    public val value: Long,
    mapper: (SqlCursor) -> T
) : Query<T>(mapper) {
    /**
     * The filter on backed_up is fixed in the SQL text, and the trailing 1 declares the single
     * placeholder, which is the LIMIT.
     */
    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        queries.driver.executeQuery(
            null,
            """
            |SELECT olm_inbound_group_session.primary_key, olm_inbound_group_session.session_id, olm_inbound_group_session.sender_key, olm_inbound_group_session.room_id, olm_inbound_group_session.inbound_group_session_data_json, olm_inbound_group_session.serialized_olm_inbound_group_session, olm_inbound_group_session.shared_history, olm_inbound_group_session.backed_up
            |FROM olm_inbound_group_session
            |WHERE backed_up = 0
            |LIMIT ?
            """.trimMargin(), mapper, 1) {
        // value fills LIMIT. For example, 20 returns at most 20 unbacked rows, and 0 returns an
        // empty result.
        bindLong(0, value)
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
     * Gives a fixed label for the query, not its SQL text or the row cap.
     */
    public override fun toString(): String = "OlmInboundGroupSession.sq:selectNotBackedUp"
}
