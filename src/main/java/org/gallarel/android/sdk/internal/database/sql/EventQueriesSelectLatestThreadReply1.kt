/*
 * Maps the current row of a 25-column cursor to a caller-chosen T. Each column is read by index
 * and handed to the mapper given at construction, in column order, so column i fills argument i.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlCursor

private class EventQueriesSelectLatestThreadReply1<out T : Any>(
  private val mapper: (
    id: Long,
    event_id: String,
    room_id: String,
    type: String,
    content: String?,
    unsigned: String?,
    origin_server_ts: Long,
    sender: String?,
    age: Long?,
    state_key: String?,
    prev_content: String?,
    age_local_ts: Long?,
    lifeCycleMigrationDate: String?,
    aliasesMigration: String?,
    linkedEvents: String?,
    isRedactedMigration: Long?,
    is_redacted: Long,
    redacts: String?,
    is_root: Long,
    decrypted_originServerTs: Long?,
    decrypted_ageLocalTs: Long?,
    send_state: String,
    thread_notification_state: String,
    thread_id: String?,
    content_txt: String?,
  ) -> T
) : (SqlCursor) -> T {
  override fun invoke(cursor: SqlCursor): T {
    // Columns 0 to 3, 6, 16, 18, 21 and 22 use !!, so a null in any of them throws
    // NullPointerException. The remaining sixteen are passed on as possibly null.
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
