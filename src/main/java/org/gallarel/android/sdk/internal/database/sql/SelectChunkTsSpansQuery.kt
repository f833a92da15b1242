/*
 * Runs a per-room query that returns, for each non-null chunk, the earliest and latest
 * origin_server_ts of its timeline events, joined to event by room and event id. The caller's
 * mapper turns cursor rows into results. Listeners are registered on both source tables, so
 * observers re-run the query when either table changes.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor

public class SelectChunkTsSpansQuery<out T : Any>(
    private val queries: RoomQueries,
    public val room_id: String,
    mapper: (SqlCursor) -> T,
) : Query<T>(mapper) {
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        queries.driver.executeQuery(identifier = -1951193656, sql = """
    |SELECT te.chunk_id AS chunk_id, MIN(e.origin_server_ts) AS min_ts, MAX(e.origin_server_ts) AS max_ts
    |FROM timeline_event te
    |JOIN event e ON e.room_id = te.room_id AND e.event_id = te.event_id
    |WHERE te.room_id = ? AND te.chunk_id IS NOT NULL
    |GROUP BY te.chunk_id
  """.trimMargin(), mapper = mapper, parameters = 1) {
            // Fills the single placeholder (parameters = 1) with the room id, using a zero-based
            // index.
            bindString(0, room_id)
  }

    override fun addListener(listener: Query.Listener) {
        queries.driver.addListener("timeline_event", "event", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
        queries.driver.removeListener("timeline_event", "event", listener = listener)
    }

    override fun toString(): String = "Chunk.sq:selectChunkTsSpans"
}
