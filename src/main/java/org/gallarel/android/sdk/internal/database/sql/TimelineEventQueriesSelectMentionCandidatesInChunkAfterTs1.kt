/*
 * Reads one 25-column row from a SqlCursor and hands the values, by position 0 through 24, to a
 * caller-supplied mapper that builds T. Only the cursor's current row is read on each call.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlCursor

private class TimelineEventQueriesSelectMentionCandidatesInChunkAfterTs1<out T : Any>(
  private val mapper: (
    id: Long,
    event_id_: String,
    room_id: String,
    type_: String,
    sender: String?,
    content: String?,
    origin_server_ts: Long,
    unsigned: String?,
    age_local_ts: Long?,
    redacted_because: String?,
    state_key: String?,
    depth: Long?,
    thread_id: String?,
    receipt_thread_id: String?,
    receipt_thread_type: String?,
    chunk: Long?,
    local_id: Long,
    content_hash: String?,
    rank: Long,
    created_at: Long?,
    updated_at: Long?,
    send_state_str: String,
    thread_notification_state_str: String,
    redaction_sender: String?,
    receipt_user: String?
  ) -> T
) : Function1<SqlCursor, T> {
  override fun invoke(cursor: SqlCursor): T {
    // Indexes must match the query's select order. Columns 0, 1, 2, 3, 6, 16, 18, 21 and 22 use
    // !!, so a null there throws before the mapper runs, while the rest may pass null. For
    // example, a null depth at index 11 arrives as null, but a null local_id at index 16 throws.
    return mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4),
      cursor.getString(5),
      cursor.getLong(6)!!,
      cursor.getString(7),
      cursor.getLong(8),
      cursor.getString(9),
      cursor.getString(10),
      cursor.getLong(11),
      cursor.getString(12),
      cursor.getString(13),
      cursor.getString(14),
      cursor.getLong(15),
      cursor.getLong(16)!!,
      cursor.getString(17),
      cursor.getLong(18)!!,
      cursor.getLong(19),
      cursor.getLong(20),
      cursor.getString(21)!!,
      cursor.getString(22)!!,
      cursor.getString(23),
      cursor.getString(24)
    )
  }
}
