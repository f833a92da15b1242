package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkCursor

internal class SelectMainChunkIdIncludingEventCursorMapper<T : Any>(
  private val mapper: Function1<Long?, T>
) : Function1<SqlCursor, T> {
  override fun invoke(cursor: SqlCursor): T {
    cursor as FrameworkCursor
    // Column 0 may be null and is passed to the mapper unchecked.
    return mapper(
      cursor.getLong(0)
    )
  }
}
