/*
 * Reads column 0 of the current row as a nullable Long and returns whatever the supplied
 * one-argument mapper makes of it.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkCursor

internal class SelectMainChunkIdIncludingEventCursorMapper(
  private val mapper: Function1<Long?, Any?>
) : Function1<SqlCursor, Any?> {
  override fun invoke(cursor: SqlCursor): Any? {
    // Throws ClassCastException unless the cursor is a FrameworkCursor.
    cursor as FrameworkCursor
    // There is no !!, so a null column reaches the mapper as null.
    return mapper(
      cursor.getLong(0)
    )
  }
}
