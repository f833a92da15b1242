/*
 * Counts the room_member_summary rows for one user_id whose user_presence_user_id is NULL or
 * differs from a given value. The SQL text is rebuilt on every execute call so that the comparison
 * operator suits the argument. Listeners are registered against the room_member_summary table, so
 * observers re-run the count after that table changes.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqliteDriver

class RoomMemberSummaryQueriesCountMembersMissingPresenceLinkQuery<out T : Any>(
    val queries: RoomQueries,
    val user_id: String?,
    val user_presence_user_id: String?,
    mapper: (SqlCursor) -> T
) : Query<T>(mapper) {

    /**
     * queries.driver must be a FrameworkSqliteDriver; with any other driver the cast throws on
     * each call.
     */
    override fun addListener(listener: Query.Listener) {
        (queries.driver as FrameworkSqliteDriver).addListener(*arrayOf("room_member_summary"), listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
        (queries.driver as FrameworkSqliteDriver).removeListener(*arrayOf("room_member_summary"), listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
        // A null user_presence_user_id is compared with IS NOT, since != never matches NULL
        return (queries.driver as FrameworkSqliteDriver).executeQuery(
            """
            |SELECT count(*) FROM room_member_summary
            |WHERE user_id = ? AND (user_presence_user_id IS NULL OR user_presence_user_id ${ if (user_presence_user_id == null) "IS NOT" else "!=" } ?)
            """.trimMargin(),
            mapper
        ) {
            bindString(0, user_id)
            // With null, the clause becomes user_presence_user_id IS NOT NULL, which together with
            // IS NULL counts every row of that user; with "u1", rows linked to "u1" are left out.
            bindString(1, user_presence_user_id)
        }
    }

    override fun toString() = "RoomMemberSummary.sq:countMembersMissingPresenceLink"
}
