/*
 * Fetches at most one chunk of a room whose next token equals the given value and that has no root
 * thread event, as an observable SqlDelight query. Its SQL runs through the framework driver, and
 * listeners attach to the chunk table.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqliteDriver

class SelectByNextTokenQuery<out T : Any> internal constructor(
    private val queries: RoomQueries,
    val room_id: String,
    val next_token: String?,
    mapper: (SqlCursor) -> T,
) : Query<T>(mapper) {
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
        // The driver must be a FrameworkSqliteDriver, or this cast throws.
        return (queries.driver as FrameworkSqliteDriver).executeQuery(
            sql = """
            |SELECT chunk.id, chunk.room_id, chunk.prev_token, chunk.next_token, chunk.is_last_forward, chunk.is_last_backward, chunk.root_thread_event_id, chunk.is_last_forward_thread FROM chunk WHERE room_id = ? AND next_token IS ? AND root_thread_event_id IS NULL LIMIT 1
            """.trimMargin(),
            mapper = mapper,
        ) {
            bindString(0, room_id)
            // The placeholder uses IS, so a null next_token matches rows where that column is
            // NULL, which = would never do.
            bindString(1, next_token)
        }
    }

    override fun addListener(listener: Query.Listener) {
        queries.driver.addListener("chunk", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
        queries.driver.removeListener("chunk", listener = listener)
    }

    override fun toString(): String = "Chunk.sq:selectByNextToken"
}
