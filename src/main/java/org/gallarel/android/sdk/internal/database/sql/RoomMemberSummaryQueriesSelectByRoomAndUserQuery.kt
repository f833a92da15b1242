/*
 * Fetches all room_member_summary columns for a given room_id and user_id pair and maps each row
 * with the supplied mapper. Observers are registered on the room_member_summary table, so the
 * query re-runs after that table changes. The shown code does not restrict the result to one row,
 * so callers get zero or more matches.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqliteDriver

class RoomMemberSummaryQueriesSelectByRoomAndUserQuery<out T : Any>(
    val queries: RoomQueries,
    val room_id: String,
    val user_id: String,
    mapper: (SqlCursor) -> T
) : Query<T>(mapper) {

    override fun addListener(listener: Query.Listener) {
        (queries.driver as FrameworkSqliteDriver).addListener(*arrayOf("room_member_summary"), listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
        (queries.driver as FrameworkSqliteDriver).removeListener(*arrayOf("room_member_summary"), listener = listener)
    }

    /**
     * The SQL is a fixed string, and the two parameters are bound positionally just before the
     * query runs.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
        return (queries.driver as FrameworkSqliteDriver).executeQuery(
            "SELECT room_member_summary.primary_key, room_member_summary.user_id, room_member_summary.room_id, room_member_summary.display_name, room_member_summary.avatar_url, room_member_summary.reason, room_member_summary.is_direct, room_member_summary.membership_str, room_member_summary.user_presence_user_id, room_member_summary.color_on_light, room_member_summary.color_on_dark FROM room_member_summary WHERE room_id = ? AND user_id = ?",
            mapper
        ) {
            // room_id fills placeholder 0 and user_id fills placeholder 1. For example, "r1" and
            // "u1" match rows where room_id = 'r1' AND user_id = 'u1'.
            bindString(0, room_id)
            bindString(1, user_id)
        }
    }

    override fun toString() = "RoomMemberSummary.sq:selectByRoomAndUser"
}
