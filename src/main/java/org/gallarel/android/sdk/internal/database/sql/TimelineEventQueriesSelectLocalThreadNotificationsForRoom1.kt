/*
 * Reads one 12-column row from a SqlCursor and forwards the values, in column order, to a
 * caller-supplied mapper that builds T.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlCursor

private class TimelineEventQueriesSelectLocalThreadNotificationsForRoom1<out T : Any>(
  private val mapper: (
    id: Long,
    chunk_id: Long,
    event_id: String,
    room_id_: String,
    sender_id: Long?,
    ordering: Long,
    thread_root_ordering: Long?,
    sender: String?,
    origin_server_ts: Long,
    content: String?,
    stateKey: String?,
    updated_at: Long
  ) -> T
) : Function1<SqlCursor, T> {
  override fun invoke(cursor: SqlCursor): T {
    // Indexes 0, 1, 2, 3, 5, 8 and 11 use !!, so a null there throws before the mapper runs.
    // Indexes 4, 6, 7, 9 and 10 may be null and are passed through as is.
    return mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getLong(4),
      cursor.getLong(5)!!,
      cursor.getLong(6),
      cursor.getString(7),
      cursor.getLong(8)!!,
      cursor.getString(9),
      cursor.getString(10),
      cursor.getLong(11)!!
    )
  }
}
