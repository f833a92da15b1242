package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqliteDriver

/**
 * Id of the newest timeline row in a room whose event has the given root_thread_event_id. The
 * final timeline_event.id ordering makes the single pick fixed when all else ties.
 */
class SelectLatestThreadReplyIdQuery<out T : Any>(
    val queries: RoomQueries,
    val room_id: String,
    val root_thread_event_id: String?,
    mapper: (SqlCursor) -> T,
) : Query<T>(mapper) {
    /**
     * Both joined tables notify, since a change in either can alter the result.
     */
    override fun addListener(listener: Listener) {
        (queries.driver as FrameworkSqliteDriver).addListener("timeline_event", "event", listener = listener)
    }

    override fun removeListener(listener: Listener) {
        (queries.driver as FrameworkSqliteDriver).removeListener("timeline_event", "event", listener = listener)
    }

    // Among replies with the same timestamp, prefer rows in a regular chunk, then thread chunks, then unchunked ones.
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        queries.driver.executeQuery(
            identifier = null,
            sql =
            """
            |SELECT timeline_event.id FROM timeline_event
            |JOIN event ON timeline_event.root_event_db_id = event.id
            |WHERE timeline_event.room_id = ? AND event.root_thread_event_id ${ if (root_thread_event_id == null) "IS" else "=" } ?
            |ORDER BY event.origin_server_ts DESC,
            |CASE WHEN timeline_event.chunk_id IS NULL THEN 2 WHEN timeline_event.owned_by_thread_chunk != 0 THEN 1 ELSE 0 END ASC,
            |timeline_event.id ASC
            |LIMIT 1
            """.trimMargin(),
            mapper = mapper,
            parameters = 2,
        ) {
            bindString(0, room_id)
            // A null root_thread_event_id binds NULL, which the IS form matches, selecting events
            // with no thread root.
            bindString(1, root_thread_event_id)
        }

    override fun toString(): String = "TimelineEvent.sq:selectLatestThreadReplyId"
}
