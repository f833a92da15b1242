package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqliteDriver

/**
 * Looks up a chunk by primary key. Listeners are registered on the chunk table, so any write to
 * chunk notifies them.
 */
class SelectByIdQuery<out T : Any> internal constructor(
    private val queries: RoomQueries,
    val id: Long,
    mapper: (SqlCursor) -> T,
) : Query<T>(mapper) {
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
        // The cast throws ClassCastException if the driver is not a FrameworkSqliteDriver.
        return (queries.driver as FrameworkSqliteDriver).executeQuery(
            sql = """
            |SELECT chunk.id, chunk.room_id, chunk.prev_token, chunk.next_token, chunk.is_last_forward, chunk.is_last_backward, chunk.root_thread_event_id, chunk.is_last_forward_thread FROM chunk WHERE id = ?
            """.trimMargin(),
            mapper = mapper,
        ) {
            // Indexes are zero-based, so 0 fills the only placeholder.
            bindLong(0, id)
        }
    }

    override fun addListener(listener: Query.Listener) {
        queries.driver.addListener("chunk", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
        queries.driver.removeListener("chunk", listener = listener)
    }

    override fun toString(): String = "Chunk.sq:selectById"
}
