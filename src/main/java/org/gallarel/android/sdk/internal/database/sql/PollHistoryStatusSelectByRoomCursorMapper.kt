/*
 * Turns one row of the room-filtered poll_history_status query into a caller-chosen value T by
 * reading six columns by position and passing them to the supplied mapper.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlCursor

internal class PollHistoryStatusSelectByRoomCursorMapper<T : Any>(
  private val mapper: (
    room_id: String,
    current_timestamp_target_backward_ms: Long?,
    oldest_timestamp_target_reached_ms: Long?,
    oldest_event_id_reached: String?,
    most_recent_event_id_reached: String?,
    is_end_of_polls_backward: Long,
  ) -> T,
) : (SqlCursor) -> T {
  /**
   * Only columns 0 and 5 are non-null asserted, so a NULL in either of them throws.
   */
  override fun invoke(cursor: SqlCursor): T = mapper(
    cursor.getString(0)!!,
    cursor.getLong(1),
    cursor.getLong(2),
    cursor.getString(3),
    cursor.getString(4),
    cursor.getLong(5)!!
  )
}
