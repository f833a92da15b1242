package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor

/**
 * Thread counterpart of the last-forward lookup, keyed by root_thread_event_id and
 * is_last_forward_thread.
 */
public class SelectLastForwardThreadQuery<out T : Any>(
    private val queries: RoomQueries,
    public val room_id: String,
    public val root_thread_event_id: String?,
    mapper: (SqlCursor) -> T,
) : Query<T>(mapper) {
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
        // A null value can only be matched with IS, not with =
        val root_thread_event_id_subquery = if (root_thread_event_id == null) {
            "IS"
        } else {
            "="
        }
        // The SQL text changes with the null check, so there is no single fixed statement
        // identifier and null is passed.
        return queries.driver.executeQuery(identifier = null, sql = """
    |SELECT chunk.id, chunk.room_id, chunk.prev_token, chunk.next_token, chunk.is_last_forward, chunk.is_last_backward, chunk.root_thread_event_id, chunk.is_last_forward_thread FROM chunk WHERE room_id = ? AND root_thread_event_id $root_thread_event_id_subquery ? AND is_last_forward_thread = 1 LIMIT 1
  """.trimMargin(), mapper = mapper, parameters = 2) {
            bindString(0, room_id)
            // With a null root this binds NULL, so the IS form matches chunks whose
            // root_thread_event_id is NULL.
            bindString(1, root_thread_event_id)
  }
    }

    override fun addListener(listener: Query.Listener) {
        queries.driver.addListener("chunk", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
        queries.driver.removeListener("chunk", listener = listener)
    }

    override fun toString(): String = "Chunk.sq:selectLastForwardThread"
}
