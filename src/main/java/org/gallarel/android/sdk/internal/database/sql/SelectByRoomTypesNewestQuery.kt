/*
 * Builds a live SQLDelight query that returns the newest timeline_event rows of one room whose
 * joined event has one of the given types, with value bound as the LIMIT. Rows are ordered by ts
 * and then by event_id, both descending, so rows with equal timestamps still come out in a fixed
 * order. Events with a non-null root_thread_event_id, and events whose unsigned_data contains
 * redacted_because, are filtered out in SQL. The listeners watch both joined tables.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqliteDriver

class SelectByRoomTypesNewestQuery<out T : Any>(
    val queries: RoomQueries,
    val room_id: String,
    val type: Collection<String>,
    val value: Long,
    function: (SqlCursor) -> T,
) : Query<T>(function) {
    override fun addListener(listener: Listener) {
        (queries.driver as FrameworkSqliteDriver).addListener("timeline_event", "event", listener = listener)
    }

    override fun removeListener(listener: Listener) {
        (queries.driver as FrameworkSqliteDriver).removeListener("timeline_event", "event", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
        val typeIndexes = queries.createQueryArguments(type.size)
        // The IS NULL check keeps events that have no unsigned_data, because NOT LIKE on NULL
        // yields NULL and would drop them.
        return queries.driver.executeQuery(
            identifier = null,
            sql =
            """
          |SELECT timeline_event.id, timeline_event.local_id, timeline_event.event_id, timeline_event.room_id, timeline_event.chunk_id, timeline_event.ts, timeline_event.root_event_db_id, timeline_event.sender_name, timeline_event.is_unique_display_name, timeline_event.sender_avatar, timeline_event.sender_membership_event_id, timeline_event.owned_by_thread_chunk FROM timeline_event
          |JOIN event ON timeline_event.root_event_db_id = event.id
          |WHERE timeline_event.room_id = ? AND event.type IN $typeIndexes
          |    AND event.root_thread_event_id IS NULL
          |    AND (event.unsigned_data IS NULL OR event.unsigned_data NOT LIKE '%redacted_because%')
          |ORDER BY timeline_event.ts DESC, timeline_event.event_id DESC LIMIT ?
          """.trimMargin(),
            mapper = mapper,
            parameters = 1 + type.size + 1,
        ) {
            bindString(0, room_id)
            type.forEachIndexed { index, type_ ->
                bindString(index + 1, type_)
            }
            // The limit is bound last, at index type.size + 1; with three types that is index 4 of
            // 5 parameters.
            bindLong(1 + type.size, value)
        }
    }

    override fun toString(): String = "TimelineEvent.sq:selectByRoomTypesNewest"
}
