package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor

/**
 * Looks up one receipt per room and user on the main timeline, where a receipt with no thread_id
 * also counts as main.
 */
public class SelectMainTimelineReceiptForUserQuery<out T : Any>(
  private val queries: RoomQueries,
  public val room_id: String,
  public val user_id: String,
  mapper: (SqlCursor) -> T,
) : Query<T>(mapper) {
  override fun addListener(listener: Query.Listener): Unit = queries.driver.addListener("read_receipt",
      listener = listener)

  override fun removeListener(listener: Query.Listener): Unit = queries.driver.removeListener("read_receipt",
      listener = listener)

  /**
   * LIMIT 1 with no ORDER BY: if both a 'main' row and a NULL row exist, SQLite decides which one
   * comes back.
   */
  override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
      queries.driver.executeQuery(identifier = null,
      sql = "SELECT read_receipt.primary_key, read_receipt.event_id, read_receipt.room_id, read_receipt.user_id, read_receipt.thread_id, read_receipt.origin_server_ts FROM read_receipt WHERE room_id = ? AND user_id = ? AND (thread_id = 'main' OR thread_id IS NULL) LIMIT 1",
      mapper, 2) {
    bindString(0, room_id)
    bindString(1, user_id)
  }

  override fun toString(): String = "ReadReceipt.sq:selectMainTimelineReceiptForUser"
}
