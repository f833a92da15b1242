/*
 * Adapts one SqlCursor row to any result type T by passing its twelve columns, in order, to a
 * supplied mapper.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlCursor

private class SelectRootThreadsForRoomCursorMapper<T : Any>(private val mapper: (
  id: Long,
  chunkId: Long,
  eventId: String,
  roomId: String,
  displayIndex: Long?,
  timelineId: Long,
  root_thread_event_id: Long?,
  root_thread_room_id: String?,
  root_thread_display_index: Long,
  root_thread_timeline_id: String?,
  root_thread_origin_server_ts: String?,
  thread_notification_state: Long
) -> T) : Function1<SqlCursor, T> {
  /**
   * Columns 4, 6, 7, 9 and 10 may pass null; every other read uses !! and throws if that cell is
   * null.
   */
  override fun invoke(cursor: SqlCursor): T = mapper(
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
