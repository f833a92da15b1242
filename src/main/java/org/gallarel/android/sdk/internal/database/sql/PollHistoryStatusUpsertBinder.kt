/*
 * Binds the six poll history status values to a prepared statement at indexes 0 to 5, in the same
 * order that the select-by-room cursor mapper reads the columns back.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlPreparedStatement

internal class PollHistoryStatusUpsertBinder(
  private val room_id: String,
  private val current_timestamp_target_backward_ms: Long?,
  private val oldest_timestamp_target_reached_ms: Long?,
  private val oldest_event_id_reached: String?,
  private val most_recent_event_id_reached: String?,
  private val is_end_of_polls_backward: Long,
) : (SqlPreparedStatement) -> Unit {
  /**
   * Nullable fields bind as SQL NULL when they are null, while room_id and
   * is_end_of_polls_backward are non-null by type.
   */
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, room_id)
    statement.bindLong(1, current_timestamp_target_backward_ms)
    statement.bindLong(2, oldest_timestamp_target_reached_ms)
    statement.bindString(3, oldest_event_id_reached)
    statement.bindString(4, most_recent_event_id_reached)
    statement.bindLong(5, is_end_of_polls_backward)
  }
}
