/*
 * Packs the twelve row values into a Timeline_event without reordering or converting them,
 * matching the lambda type the sending cursor adapter takes.
 */
package org.gallarel.android.sdk.internal.database.sql

private val SelectSendingByRoomRowMapper = {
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
  thread_notification_state: Long ->
  Timeline_event(id, chunkId, eventId, roomId, displayIndex, timelineId, root_thread_event_id, root_thread_room_id, root_thread_display_index, root_thread_timeline_id, root_thread_origin_server_ts, thread_notification_state)
}
