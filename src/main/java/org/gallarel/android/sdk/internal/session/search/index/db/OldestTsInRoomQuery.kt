/*
 * Reads the earliest origin_server_ts stored for one room in indexed_event. Ascending order with
 * LIMIT 1 returns at most one row, and a room with no indexed events yields no row. Listeners are
 * registered on indexed_event, so the driver can tell this query to re-run when that table
 * changes.
 */
package org.gallarel.android.sdk.internal.session.search.index.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor

class OldestTsInRoomQuery<out T : Any>(
    private val queries: EventIndexQueries,
    public val room_id: String,
    mapper: (SqlCursor) -> T,
) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
        queries.driver.addListener("indexed_event", listener = listener)
    }

    override fun removeListener(listener: Listener) {
        queries.driver.removeListener("indexed_event", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = queries.driver.executeQuery(
        identifier = -930226563,
        sql =
                "SELECT origin_server_ts FROM indexed_event WHERE room_id = ? ORDER BY origin_server_ts ASC LIMIT 1",
        mapper = mapper,
        parameters = 1,
    ) {
        bindString(0, room_id)
    }

    override fun toString(): String = "EventIndex.sq:oldestTsInRoom"
}
