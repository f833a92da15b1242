/*
 * Queries every read_receipt row with a given room_id and listens on the read_receipt table key,
 * so the query can be refreshed after receipt writes.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor

public class SelectReceiptsInRoomQuery<out T : Any>(
  private val queries: RoomQueries,
  public val room_id: String,
  mapper: (SqlCursor) -> T,
) : Query<T>(mapper) {
  override fun addListener(listener: Query.Listener): Unit = queries.driver.addListener("read_receipt",
      listener = listener)

  override fun removeListener(listener: Query.Listener): Unit =
      queries.driver.removeListener("read_receipt", listener = listener)

  /**
   * The SQL is fixed with a single ? placeholder, so parameters is 1 and room_id is bound at index
   * 0.
   */
  override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
      queries.driver.executeQuery(identifier = null,
      sql = "SELECT read_receipt.primary_key, read_receipt.event_id, read_receipt.room_id, read_receipt.user_id, read_receipt.thread_id, read_receipt.origin_server_ts FROM read_receipt WHERE room_id = ?",
      mapper, 1) {
    bindString(0, room_id)
  }

  override fun toString(): String = "ReadReceipt.sq:selectReceiptsInRoom"
}
