/*
 * Builds a Poll_history_status from the six values, in the order
 * PollHistoryStatusSelectByRoomCursorMapper supplies them, so this object can serve as that
 * mapper's function to produce typed rows.
 */
package org.gallarel.android.sdk.internal.database.sql

internal object PollHistoryStatusSelectByRoomRowFactory : (
  String,
  Long?,
  Long?,
  String?,
  String?,
  Long,
) -> Poll_history_status {
  override fun invoke(
    room_id: String,
    current_timestamp_target_backward_ms: Long?,
    oldest_timestamp_target_reached_ms: Long?,
    oldest_event_id_reached: String?,
    most_recent_event_id_reached: String?,
    is_end_of_polls_backward: Long,
  ) = Poll_history_status(
    room_id,
    current_timestamp_target_backward_ms,
    oldest_timestamp_target_reached_ms,
    oldest_event_id_reached,
    most_recent_event_id_reached,
    is_end_of_polls_backward
  )
}
