/*
 * Reads the current SqlCursor row into eight typed values and returns the mapper's result as the
 * non-null type T, so callers get a typed row.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkCursor

internal class SelectLastForwardThreadCursorMapper<T : Any>(
  private val mapper: Function8<Long, String, String?, String?, Long, Long, String?, Long, T>
) : Function1<SqlCursor, T> {
  override fun invoke(cursor: SqlCursor): T {
    // Any cursor other than a FrameworkCursor makes this cast throw ClassCastException.
    cursor as FrameworkCursor
    // Indices 0, 1, 4, 5 and 7 throw on null via !!, while 2, 3 and 6 may arrive as null.
    return mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getString(3),
      cursor.getLong(4)!!,
      cursor.getLong(5)!!,
      cursor.getString(6),
      cursor.getLong(7)!!
    )
  }
}
