package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor

/**
 * Matches one exact thread_id, so a null thread_id selects only the unthreaded receipts.
 */
public class SelectReceiptForUserInRoomQuery<out T : Any>(
  private val queries: RoomQueries,
  public val room_id: String,
  public val user_id: String,
  public val thread_id: String?,
  mapper: (SqlCursor) -> T,
) : Query<T>(mapper) {
  override fun addListener(listener: Query.Listener): Unit = queries.driver.addListener("read_receipt",
      listener = listener)

  override fun removeListener(listener: Query.Listener): Unit =
      queries.driver.removeListener("read_receipt", listener = listener)

  override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
      queries.driver.executeQuery(identifier = null,
      sql = "SELECT read_receipt.primary_key, read_receipt.event_id, read_receipt.room_id, read_receipt.user_id, read_receipt.thread_id, read_receipt.origin_server_ts FROM read_receipt WHERE room_id = ? AND user_id = ? AND thread_id IS ?",
      mapper, 3) {
    bindString(0, room_id)
    bindString(1, user_id)
    // Binding null here matches rows whose thread_id is NULL because the SQL compares with IS;
    // with = it would match nothing.
    bindString(2, thread_id)
  }

  override fun toString(): String = "ReadReceipt.sq:selectReceiptForUserInRoom"
}
