/*
 * Maps a cursor row to T from a Long and two Strings at positions 0 to 2, and any null column
 * throws on !!.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkCursor

internal class WellknownIntegrationManagerConfigQueriesSelectAll1<T>(
        private val mapper: (Long, String, String) -> T,
) : Function1<SqlCursor, T> {
  override fun invoke(cursor: SqlCursor): T = mapper(
    (cursor as FrameworkCursor).getLong(0)!!,
    cursor.getString(1)!!,
    cursor.getString(2)!!
  )
}
