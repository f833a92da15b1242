/*
 * Selects the user_presence rows whose user_id matches, and ties observers to that table.
 * Listeners are added and removed on the driver under the name "user_presence". The execute method
 * binds user_id through UserPresenceQueriesSelectByUserIdQueryExecute1, which reads it back from
 * this object.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqliteDriver

class UserPresenceQueriesSelectByUserIdQuery(
        private val queries: UserQueries,
        val user_id: String,
        mapper: (SqlCursor) -> Any,
) : Query<Any>(mapper) {
  override fun addListener(listener: Listener) {
    (queries.driver as FrameworkSqliteDriver).addListener("user_presence", listener = listener)
  }

  override fun removeListener(listener: Listener) {
    (queries.driver as FrameworkSqliteDriver).removeListener("user_presence", listener = listener)
  }

  /**
   * The column order here fixes the positions a cursor mapper reads, from user_id at 0 to
   * presence_str at 6.
   */
  override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
      (queries.driver as FrameworkSqliteDriver).executeQuery(
          """
          |SELECT user_presence.user_id, user_presence.last_active_ago, user_presence.status_message, user_presence.is_currently_active, user_presence.avatar_url, user_presence.display_name, user_presence.presence_str FROM user_presence WHERE user_id = ?
          """.trimMargin(),
          mapper, UserPresenceQueriesSelectByUserIdQueryExecute1(this))

  override fun toString(): String = "UserPresence.sq:selectByUserId"
}
