/*
 * Maps a cursor row to T from five columns read by position: a Long, two Strings, then two Longs.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkCursor

internal class UserThreePidQueriesSelectAll1<T>(
        private val mapper: (Long, String, String, Long, Long) -> T,
) : Function1<SqlCursor, T> {
  /**
   * Each column is forced with !!, so any null value throws.
   */
  override fun invoke(cursor: SqlCursor): T = mapper(
    (cursor as FrameworkCursor).getLong(0)!!,
    cursor.getString(1)!!,
    cursor.getString(2)!!,
    cursor.getLong(3)!!,
    cursor.getLong(4)!!
  )
}
