/*
 * Selects all eleven room_member_summary columns for one room where membership_str is one of a
 * supplied list, and hands each row to the caller's mapper. On each execute call the IN list is
 * sized from membership_str. The room id is then bound first, followed by each membership value in
 * list order. Listener registration targets the room_member_summary table through the
 * FrameworkSqliteDriver.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqliteDriver

class RoomMemberSummaryQueriesSelectByRoomAndMembershipQuery<out T : Any>(
    val queries: RoomQueries,
    val room_id: String,
    val membership_str: ArrayList<String>,
    mapper: (SqlCursor) -> T
) : Query<T>(mapper) {

    override fun addListener(listener: Query.Listener) {
        (queries.driver as FrameworkSqliteDriver).addListener(*arrayOf("room_member_summary"), listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
        (queries.driver as FrameworkSqliteDriver).removeListener(*arrayOf("room_member_summary"), listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
        // The placeholder list is built from the list size at execution time. For example,
        // ["join", "invite"] gives two placeholders, and the values are bound at indexes 1 and 2.
        val membershipIndexes = queries.createArguments(membership_str.size)
        return (queries.driver as FrameworkSqliteDriver).executeQuery(
            "SELECT room_member_summary.primary_key, room_member_summary.user_id, room_member_summary.room_id, room_member_summary.display_name, room_member_summary.avatar_url, room_member_summary.reason, room_member_summary.is_direct, room_member_summary.membership_str, room_member_summary.user_presence_user_id, room_member_summary.color_on_light, room_member_summary.color_on_dark FROM room_member_summary WHERE room_id = ? AND membership_str IN $membershipIndexes",
            mapper
        ) {
            bindString(0, room_id)
            // Offsetting by 1 keeps index 0 for room_id. The binding order must match the
            // placeholder order in the SQL.
            membership_str.forEachIndexed { index, membership_str ->
                bindString(1 + index, membership_str)
            }
        }
    }

    override fun toString() = "RoomMemberSummary.sq:selectByRoomAndMembership"
}
