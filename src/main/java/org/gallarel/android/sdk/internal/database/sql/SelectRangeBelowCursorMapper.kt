/*
 * Reads columns 0 and 1 of the current row as nullable Longs and passes them in that order to the
 * supplied two-argument mapper.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkCursor

internal class SelectRangeBelowCursorMapper(
  private val mapper: Function2<Long?, Long?, Any?>
) : Function1<SqlCursor, Any?> {
  override fun invoke(cursor: SqlCursor): Any? {
    // The cast throws ClassCastException for non-FrameworkCursor cursors.
    cursor as FrameworkCursor
    // Either column may be null, and it is passed on as is.
    return mapper(
      cursor.getLong(0),
      cursor.getLong(1)
    )
  }
}
