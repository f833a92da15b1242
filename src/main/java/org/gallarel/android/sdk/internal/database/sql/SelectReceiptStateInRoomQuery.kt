package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor

public class SelectReceiptStateInRoomQuery<out T : Any>(
  private val queries: RoomQueries,
  public val room_id: String,
  mapper: (SqlCursor) -> T,
) : Query<T>(mapper) {
  /**
   * Listens on all three joined tables, so a member or user name change also reruns the query.
   */
  override fun addListener(listener: Query.Listener): Unit = queries.driver.addListener("read_receipt",
      "room_member_summary", "user", listener = listener)

  override fun removeListener(listener: Query.Listener): Unit =
      queries.driver.removeListener("read_receipt", "room_member_summary", "user", listener = listener)

  /**
   * The LEFT JOINs keep receipts that have no member or user row, with NULL name and avatar
   * columns. Ordering by event_id keeps each event's receipts together.
   */
  override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
      queries.driver.executeQuery(identifier = null,
      sql = """
      |SELECT rr.event_id, rr.user_id, rr.origin_server_ts, m.display_name, m.avatar_url, u.display_name AS user_display_name, u.avatar_url AS user_avatar_url
      |FROM read_receipt rr
      |LEFT JOIN room_member_summary m ON m.room_id = rr.room_id AND m.user_id = rr.user_id
      |LEFT JOIN user u ON u.user_id = rr.user_id
      |WHERE rr.room_id = ?
      |ORDER BY rr.event_id, rr.user_id
      """.trimMargin(), mapper, 1) {
    bindString(0, room_id)
  }

  override fun toString(): String = "ReadReceipt.sq:selectReceiptStateInRoom"
}
