/*
 * Adapts a cursor row to T by reading columns 0 to 10 in SELECT order and handing them to mapper.
 * Indexes 0–2, 6 and 7 use !! and throw if NULL, and index 6 is the only Long.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlCursor

internal class RoomMemberSummaryQueriesSelectByRoomAndMembership1<T>(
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
