/*
 * Finds at most one non-thread chunk of a room whose previous and next tokens both match the given
 * values, as an observable SqlDelight query. Execution binds the three arguments in placeholder
 * order through the framework driver, and listeners follow the chunk table.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqliteDriver

class SelectByTokensQuery<out T : Any> internal constructor(
    private val queries: RoomQueries,
    val room_id: String,
    val prev_token: String?,
    val next_token: String?,
    mapper: (SqlCursor) -> T,
) : Query<T>(mapper) {
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
        return (queries.driver as FrameworkSqliteDriver).executeQuery(
            sql = """
            |SELECT chunk.id, chunk.room_id, chunk.prev_token, chunk.next_token, chunk.is_last_forward, chunk.is_last_backward, chunk.root_thread_event_id, chunk.is_last_forward_thread FROM chunk WHERE room_id = ? AND prev_token IS ? AND next_token IS ? AND root_thread_event_id IS NULL LIMIT 1
            """.trimMargin(),
            mapper = mapper,
        ) {
            bindString(0, room_id)
            // Both token comparisons use IS, so each null argument matches NULL: for example,
            // prev_token = null and next_token = "t" selects a chunk that has no previous token
            // and has next token "t".
            bindString(1, prev_token)
            bindString(2, next_token)
        }
    }

    override fun addListener(listener: Query.Listener) {
        queries.driver.addListener("chunk", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
        queries.driver.removeListener("chunk", listener = listener)
    }

    override fun toString(): String = "Chunk.sq:selectByTokens"
}
