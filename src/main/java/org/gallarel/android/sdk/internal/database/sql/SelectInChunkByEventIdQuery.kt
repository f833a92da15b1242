package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqliteDriver

/**
 * At most one timeline row for event_id in the given chunk; a null chunk_id searches rows that
 * have no chunk.
 */
class SelectInChunkByEventIdQuery<out T : Any>(
    val chunk_id: Long?,
    val event_id: String,
    function: (SqlCursor) -> T,
    val queries: RoomQueries,
) : Query<T>(function) {
    /**
     * Only timeline_event is read, so only its changes notify listeners.
     */
    override fun addListener(listener: Listener) {
        (queries.driver as FrameworkSqliteDriver).addListener("timeline_event", listener = listener)
    }

    override fun removeListener(listener: Listener) {
        (queries.driver as FrameworkSqliteDriver).removeListener("timeline_event", listener = listener)
    }

    // A null chunk_id has to be matched with IS, since "= NULL" never matches in SQL.
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        queries.driver.executeQuery(
            identifier = null,
            sql = "SELECT timeline_event.id, timeline_event.local_id, timeline_event.event_id, timeline_event.room_id, timeline_event.chunk_id, timeline_event.ts, timeline_event.root_event_db_id, timeline_event.sender_name, timeline_event.is_unique_display_name, timeline_event.sender_avatar, timeline_event.sender_membership_event_id, timeline_event.owned_by_thread_chunk FROM timeline_event WHERE chunk_id ${ if (chunk_id == null) "IS" else "=" } ? AND event_id = ? LIMIT 1",
            mapper = mapper,
            parameters = 2,
        ) {
            // A null chunk_id binds NULL, which the IS form matches.
            bindLong(0, chunk_id)
            bindString(1, event_id)
        }

    override fun toString(): String = "TimelineEvent.sq:selectInChunkByEventId"
}
