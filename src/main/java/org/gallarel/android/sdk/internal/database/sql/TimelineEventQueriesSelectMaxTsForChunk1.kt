/*
 * Reads column 0 of the current cursor row as a nullable Long and passes it to a caller-supplied
 * mapper.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlCursor

internal class TimelineEventQueriesSelectMaxTsForChunk1<out T : Any>(
  private val mapper: (
    maxTs: Long?
  ) -> T
) : Function1<SqlCursor, T> {
  override fun invoke(cursor: SqlCursor): T {
    // There is no !! here, so a null column value reaches the mapper as null instead of throwing.
    return mapper(
      cursor.getLong(0)
    )
  }
}
