/*
 * Holds one user_presence row's values and binds them, in column order, to a prepared statement
 * for an upsert.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlPreparedStatement
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkProgramBinder

/** Query function lambda used internally by [UserPresenceQueries.upsert]. */
internal class UserPresenceQueriesUpsert1(
        private val user_id: String,
        private val last_active_ago: Long?,
        private val status_message: String?,
        private val is_currently_active: Long?,
        private val avatar_url: String?,
        private val display_name: String?,
        private val presence_str: String,
) : Function1<SqlPreparedStatement, Unit> {
  /**
   * Each value goes to the placeholder at its position, from 0 for user_id to 6 for presence_str,
   * so the statement's placeholders must list the columns in this order.
   */
  override fun invoke(execute: SqlPreparedStatement) {
    (execute as FrameworkProgramBinder).apply {
      bindString(0, user_id)
      bindLong(1, last_active_ago)
      bindString(2, status_message)
      bindLong(3, is_currently_active)
      bindString(4, avatar_url)
      bindString(5, display_name)
      bindString(6, presence_str)
    }
  }
}
