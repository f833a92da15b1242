/*
 * Converts the current cursor row into T by reading eleven columns positionally and calling mapper
 * with them. Columns 0, 1, 2, 6 and 7 must not be NULL, and the rest may be.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlCursor

internal class RoomMemberSummaryQueriesSelectByRoomAndUser1<T>(
  private val mapper: Function11<String, String, String, String?, String?, String?, Long, String, String?, String?, String?, T>
) : Function1<SqlCursor, T> {
  override fun invoke(cursor: SqlCursor): T = mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getLong(6)!!,
      cursor.getString(7)!!,
      cursor.getString(8),
      cursor.getString(9),
      cursor.getString(10)
    )
}
