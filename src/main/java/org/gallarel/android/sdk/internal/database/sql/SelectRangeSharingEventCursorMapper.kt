/*
 * Reads column 0 of the current row as a nullable Long and returns the supplied mapper's result
 * for it.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkCursor

internal class SelectRangeSharingEventCursorMapper(
  private val mapper: Function1<Long?, Any?>
) : Function1<SqlCursor, Any?> {
  override fun invoke(cursor: SqlCursor): Any? {
    // A cursor of any other type makes this cast throw ClassCastException.
    cursor as FrameworkCursor
    // Null is passed through to the mapper.
    return mapper(
      cursor.getLong(0)
    )
  }
}
