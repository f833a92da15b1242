/*
 * Looks up olm_inbound_group_session rows whose primary_key equals a given string. execute sends
 * the fixed SQL through the driver held by CryptoRoomQueries and declares one parameter. The
 * driver then passes each row's cursor to the supplied mapper. The listener methods tie observers
 * of this query to the olm_inbound_group_session table name. Through that name, a change reported
 * for the table reaches them.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor

internal class SelectByPrimaryKeyQuery<out T : Any>(
    private val queries: CryptoRoomQueries,
    public val primary_key: String,
    mapper: (SqlCursor) -> T
) : Query<T>(mapper) {
    /**
     * The trailing 1 is the parameter count, matching the single ? in the WHERE clause. The lambda
     * after it binds that parameter.
     */
    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        queries.driver.executeQuery(
            null,
            """
            |SELECT olm_inbound_group_session.primary_key, olm_inbound_group_session.session_id, olm_inbound_group_session.sender_key, olm_inbound_group_session.room_id, olm_inbound_group_session.inbound_group_session_data_json, olm_inbound_group_session.serialized_olm_inbound_group_session, olm_inbound_group_session.shared_history, olm_inbound_group_session.backed_up
            |FROM olm_inbound_group_session
            |WHERE primary_key = ?
            """.trimMargin(), mapper, 1) {
        // Fills the placeholder at zero-based index 0 with primary_key every time the query
        // executes.
        bindString(0, primary_key)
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
     * Gives a fixed label for the query, not its SQL text or the bound key.
     */
    public override fun toString(): String = "OlmInboundGroupSession.sq:selectByPrimaryKey"
}
