/*
 * Reads one five-column cursor row and hands the values, in column order, to the mapper supplied
 * at construction.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlCursor

private class EventQueriesSelectEventIdsByRoomAndSender1<out T : Any>(
  private val mapper: (
    event_id: String,
    type: String,
    sender: String?,
    state_key: String?,
    age_local_ts: Long?,
  ) -> T
) : (SqlCursor) -> T {
  /**
   * Columns 0 and 1 are forced with !!, so a null there throws NullPointerException, while columns
   * 2 to 4 may be null.
   */
  override fun invoke(cursor: SqlCursor): T {
    return mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getString(3),
      cursor.getLong(4)
    )
  }
}
