/*
 * Fetches at most one non-thread chunk of a room by its previous token, like the next-token lookup
 * but with prev_token in the filter. Running it binds the room id and token and reads through the
 * framework driver, and listeners hear changes to the chunk table.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqliteDriver

class SelectByPrevTokenQuery<out T : Any> internal constructor(
    private val queries: RoomQueries,
    val room_id: String,
    val prev_token: String?,
    mapper: (SqlCursor) -> T,
) : Query<T>(mapper) {
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
        return (queries.driver as FrameworkSqliteDriver).executeQuery(
            sql = """
            |SELECT chunk.id, chunk.room_id, chunk.prev_token, chunk.next_token, chunk.is_last_forward, chunk.is_last_backward, chunk.root_thread_event_id, chunk.is_last_forward_thread FROM chunk WHERE room_id = ? AND prev_token IS ? AND root_thread_event_id IS NULL LIMIT 1
            """.trimMargin(),
            mapper = mapper,
        ) {
            bindString(0, room_id)
            // A null prev_token binds as SQL NULL, and because the filter uses IS rather than =,
            // it then finds the room's chunk whose prev_token is NULL.
            bindString(1, prev_token)
        }
    }

    override fun addListener(listener: Query.Listener) {
        queries.driver.addListener("chunk", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
        queries.driver.removeListener("chunk", listener = listener)
    }

    override fun toString(): String = "Chunk.sq:selectByPrevToken"
}
