/*
 * Turns the current cursor row into a caller-chosen T by reading seven user_presence columns by
 * position and passing them to the mapper.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkCursor

internal class UserPresenceQueriesSelectByUserIdMapper1<T>(
        private val mapper: (
          user_id: String,
          last_active_ago: Long?,
          status_message: String?,
          is_currently_active: Long?,
          avatar_url: String?,
          display_name: String?,
          presence_str: String,
        ) -> T,
) : Function1<SqlCursor, T> {
  /**
   * A null in column 0 or 6 throws through !!, while the other five columns may be null.
   */
  override fun invoke(cursor: SqlCursor): T = mapper(
    (cursor as FrameworkCursor).getString(0)!!,
    cursor.getLong(1),
    cursor.getString(2),
    cursor.getLong(3),
    cursor.getString(4),
    cursor.getString(5),
    cursor.getString(6)!!
  )
}
