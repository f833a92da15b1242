package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor

/**
 * Returns the id of the main-timeline chunk holding event_id; thread chunks are excluded. Because
 * event_id is compared with "=", a null event_id matches no row.
 */
public class SelectMainChunkIdIncludingEventQuery<out T : Any>(
    private val queries: RoomQueries,
    public val room_id: String,
    public val event_id: String?,
    mapper: (SqlCursor) -> T,
) : Query<T>(mapper) {
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        queries.driver.executeQuery(identifier = 455945490, sql = """
    |SELECT te.chunk_id FROM timeline_event te
    |JOIN chunk c ON c.id = te.chunk_id
    |WHERE te.room_id = ? AND te.event_id = ? AND c.root_thread_event_id IS NULL
    |LIMIT 1
  """.trimMargin(), mapper = mapper, parameters = 2) {
            bindString(0, room_id)
            bindString(1, event_id)
  }

    override fun addListener(listener: Query.Listener) {
        // Watches both joined tables, because either can change which chunk matches.
        queries.driver.addListener("timeline_event", "chunk", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
        queries.driver.removeListener("timeline_event", "chunk", listener = listener)
    }

    override fun toString(): String = "Chunk.sq:selectMainChunkIdIncludingEvent"
}
