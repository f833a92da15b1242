/*
 * Builds a live SQLDelight query that returns the timeline_event rows of one room whose joined
 * event has one of the given types and an origin_server_ts later than a bound timestamp. execute
 * puts one placeholder group for the type list into the SQL and binds the values in order. The
 * listener overrides register on both timeline_event and event, so a change in either table
 * notifies observers.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqliteDriver

class SelectByRoomTypesAfterTsQuery<out T : Any>(
    val queries: RoomQueries,
    val room_id: String,
    val type: ArrayList<String>,
    val origin_server_ts: Long?,
    function: (SqlCursor) -> T,
) : Query<T>(function) {
    /**
     * Requires the driver to be a FrameworkSqliteDriver; with any other driver this cast throws.
     */
    override fun addListener(listener: Listener) {
        (queries.driver as FrameworkSqliteDriver).addListener("timeline_event", "event", listener = listener)
    }

    override fun removeListener(listener: Listener) {
        (queries.driver as FrameworkSqliteDriver).removeListener("timeline_event", "event", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
        val typeIndexes = queries.createQueryArguments(type.size)
        return queries.driver.executeQuery(
            identifier = null,
            sql =
            """
          |SELECT timeline_event.id, timeline_event.local_id, timeline_event.event_id, timeline_event.room_id, timeline_event.chunk_id, timeline_event.ts, timeline_event.root_event_db_id, timeline_event.sender_name, timeline_event.is_unique_display_name, timeline_event.sender_avatar, timeline_event.sender_membership_event_id, timeline_event.owned_by_thread_chunk FROM timeline_event
          |JOIN event ON timeline_event.root_event_db_id = event.id
          |WHERE timeline_event.room_id = ? AND event.type IN $typeIndexes AND event.origin_server_ts > ?
          """.trimMargin(),
            mapper = mapper,
            parameters = 1 + type.size + 1,
        ) {
            // Indexes are zero-based: with two types, room_id is 0, the types are 1 and 2, and the
            // timestamp is 3, which matches parameters = 4.
            bindString(0, room_id)
            type.forEachIndexed { index, type_ ->
                bindString(index + 1, type_)
            }
            // A null origin_server_ts is bound as SQL NULL, and a comparison with > NULL matches
            // no row.
            bindLong(1 + type.size, origin_server_ts)
        }
    }

    override fun toString(): String = "TimelineEvent.sq:selectByRoomTypesAfterTs"
}
