/*
 * Lists every chunk of one room, thread chunks included, since the SQL has no filter on
 * root_thread_event_id and no limit. The query runs through the framework driver and registers
 * listeners on the chunk table, so observers learn of chunk writes.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqliteDriver

class SelectByRoomQuery<out T : Any> internal constructor(
    private val queries: RoomQueries,
    val room_id: String,
    mapper: (SqlCursor) -> T,
) : Query<T>(mapper) {
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
        return (queries.driver as FrameworkSqliteDriver).executeQuery(
            sql = """
            |SELECT chunk.id, chunk.room_id, chunk.prev_token, chunk.next_token, chunk.is_last_forward, chunk.is_last_backward, chunk.root_thread_event_id, chunk.is_last_forward_thread FROM chunk WHERE room_id = ?
            """.trimMargin(),
            mapper = mapper,
        ) {
            // The room id is the only placeholder, and an unknown room yields an empty result, not
            // an error.
            bindString(0, room_id)
        }
    }

    override fun addListener(listener: Query.Listener) {
        queries.driver.addListener("chunk", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
        queries.driver.removeListener("chunk", listener = listener)
    }

    override fun toString(): String = "Chunk.sq:selectByRoom"
}
