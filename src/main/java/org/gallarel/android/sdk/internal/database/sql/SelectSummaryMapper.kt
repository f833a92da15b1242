/*
 * Reads event_id from column 0 and room_id from column 1, requires both to be non-null, and passes
 * them to the mapper.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlCursor

internal class SelectSummaryMapper<out T : Any>(
  private val mapper: (
    event_id: String,
    room_id: String,
  ) -> T,
) : Function1<SqlCursor, T> {
  override fun invoke(cursor: SqlCursor): T = mapper(
        cursor.getString(0)!!,
        cursor.getString(1)!!
    )
}
