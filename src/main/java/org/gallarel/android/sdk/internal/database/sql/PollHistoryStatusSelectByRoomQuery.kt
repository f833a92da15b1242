/*
 * Reads the poll_history_status row for one room through the driver held by RoomQueries. Listeners
 * are registered under the table name, so any write that emits poll_history_status notifies them
 * again.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor

public class `PollHistoryStatusQueries$SelectByRoomQuery`<out T : Any>(
  private val queries: RoomQueries,
  public val room_id: String,
  mapper: (SqlCursor) -> T,
) : Query<T>(mapper) {
  override fun addListener(listener: Listener) {
    queries.driver.addListener("poll_history_status", listener = listener)
  }

  override fun removeListener(listener: Listener) {
    queries.driver.removeListener("poll_history_status", listener = listener)
  }

  /**
   * This runs with a null identifier and one bind parameter. The cursor yields the six columns in
   * the order that PollHistoryStatusSelectByRoomCursorMapper reads them.
   */
  override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
      queries.driver.executeQuery(null, "SELECT poll_history_status.room_id, poll_history_status.current_timestamp_target_backward_ms, poll_history_status.oldest_timestamp_target_reached_ms, poll_history_status.oldest_event_id_reached, poll_history_status.most_recent_event_id_reached, poll_history_status.is_end_of_polls_backward FROM poll_history_status WHERE room_id = ?", mapper, 1) {
    // Index 0 fills the single ? placeholder with the room id.
    bindString(0, room_id)
  }

  override fun toString(): String = "PollHistoryStatus.sq:selectByRoom"
}
