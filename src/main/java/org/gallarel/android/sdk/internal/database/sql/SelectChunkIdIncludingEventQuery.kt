/*
 * Finds the chunk that holds a given event of a room by reading chunk_id from timeline_event rows.
 * At most one id is returned, and rows with a null chunk_id are skipped.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqliteDriver

class SelectChunkIdIncludingEventQuery<out T : Any> internal constructor(
    private val queries: RoomQueries,
    val room_id: String,
    val event_id: String,
    mapper: (SqlCursor) -> T,
) : Query<T>(mapper) {
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
        return (queries.driver as FrameworkSqliteDriver).executeQuery(
            sql = """
            |SELECT chunk_id FROM timeline_event WHERE room_id = ? AND event_id = ? AND chunk_id IS NOT NULL LIMIT 1
            """.trimMargin(),
            mapper = mapper,
        ) {
            bindString(0, room_id)
            // event_id is compared with = and is never null, unlike the token arguments in the
            // chunk lookups.
            bindString(1, event_id)
        }
    }

    override fun addListener(listener: Query.Listener) {
        // Listeners attach to timeline_event, not chunk, because that is the table this query
        // reads.
        queries.driver.addListener("timeline_event", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
        queries.driver.removeListener("timeline_event", listener = listener)
    }

    override fun toString(): String = "Chunk.sq:selectChunkIdIncludingEvent"
}
