/*
 * Turns the current cursor row into a T by reading column 0 as a Long and columns 1 to 3 as
 * Strings, then handing them to the supplied mapper. Any null column throws NullPointerException
 * through `!!`.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlCursor

internal class SelectFirstMapper<T : Any>(
        private val mapper: (Long, String, String, String) -> T,
) : Function1<SqlCursor, T> {
  override fun invoke(cursor: SqlCursor): T {
    return mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!
    )
  }
}
