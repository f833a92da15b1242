package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor

/**
 * Returns the main-timeline chunk flagged is_last_forward. Thread chunks have a non-null
 * root_thread_event_id and are excluded. LIMIT 1 gives at most one row even if several chunks
 * carry the flag.
 */
public class SelectLastForwardQuery<out T : Any>(
    private val queries: RoomQueries,
    public val room_id: String,
    mapper: (SqlCursor) -> T,
) : Query<T>(mapper) {
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        queries.driver.executeQuery(identifier = -1446259764, sql = """
    |SELECT chunk.id, chunk.room_id, chunk.prev_token, chunk.next_token, chunk.is_last_forward, chunk.is_last_backward, chunk.root_thread_event_id, chunk.is_last_forward_thread FROM chunk WHERE room_id = ? AND is_last_forward = 1 AND root_thread_event_id IS NULL LIMIT 1
  """.trimMargin(), mapper = mapper, parameters = 1) {
            bindString(0, room_id)
  }

    override fun addListener(listener: Query.Listener) {
        // Only the chunk table is read, so only chunk changes notify.
        queries.driver.addListener("chunk", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
        queries.driver.removeListener("chunk", listener = listener)
    }

    override fun toString(): String = "Chunk.sq:selectLastForward"
}
