/*
 * Reads one row of 25 columns through a FrameworkCursor and passes them, in column order, to a
 * function supplied by the caller that produces T. The types and order match the typed Event
 * parameters of the args mapper above, so that mapper's invoke can be plugged in as this function.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkCursor

/**
 * The mapper gets columns 0 to 24 as its parameters in order. Its parameters room_id and type are
 * the ones called room_id_ and type_ in the args mapper.
 */
internal class SelectUndecryptedEncryptedInRoomCursorMapper<out T : Any>(
  private val mapper: (
    _id: Long,
    event_id: String,
    room_id: String,
    type: String,
    state_key: String?,
    content: String?,
    origin_server_ts: Long,
    sender: String?,
    age_local_ts: Long?,
    send_state_details: String?,
    redacts: String?,
    rel_type: Long?,
    rel_user_id: String?,
    rel_event_id: String?,
    rel_content: String?,
    is_root: Long?,
    root_threads: Long,
    root_thread: String?,
    event_ids: Long,
    sender_ids: Long?,
    latest_timestamp: Long?,
    send_state_str: String,
    thread_notification_state_str: String,
    thread_summary_last_edit_ts: String?,
    thread_summary_latest_content: String?,
  ) -> T
) : Function1<SqlCursor, T> {
  /**
   * Columns 0, 1, 2, 3, 6, 16, 18, 21 and 22 use !!, so a NULL in any of them throws
   * NullPointerException; the other columns may be null. Any SqlCursor that is not a
   * FrameworkCursor fails the cast with ClassCastException.
   */
  override fun invoke(cursor: SqlCursor): T = mapper(
    (cursor as FrameworkCursor).getLong(0)!!,
    (cursor as FrameworkCursor).getString(1)!!,
    (cursor as FrameworkCursor).getString(2)!!,
    (cursor as FrameworkCursor).getString(3)!!,
    (cursor as FrameworkCursor).getString(4),
    (cursor as FrameworkCursor).getString(5),
    (cursor as FrameworkCursor).getLong(6)!!,
    (cursor as FrameworkCursor).getString(7),
    (cursor as FrameworkCursor).getLong(8),
    (cursor as FrameworkCursor).getString(9),
    (cursor as FrameworkCursor).getString(10),
    (cursor as FrameworkCursor).getLong(11),
    (cursor as FrameworkCursor).getString(12),
    (cursor as FrameworkCursor).getString(13),
    (cursor as FrameworkCursor).getString(14),
    (cursor as FrameworkCursor).getLong(15),
    (cursor as FrameworkCursor).getLong(16)!!,
    (cursor as FrameworkCursor).getString(17),
    (cursor as FrameworkCursor).getLong(18)!!,
    (cursor as FrameworkCursor).getLong(19),
    (cursor as FrameworkCursor).getLong(20),
    (cursor as FrameworkCursor).getString(21)!!,
    (cursor as FrameworkCursor).getString(22)!!,
    (cursor as FrameworkCursor).getString(23),
    (cursor as FrameworkCursor).getString(24)
  )
}
