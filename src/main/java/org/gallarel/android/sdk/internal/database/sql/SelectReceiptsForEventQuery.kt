package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor

/**
 * Lists every receipt that points at one event, across rooms, users and threads.
 */
public class SelectReceiptsForEventQuery<out T : Any>(
  private val queries: RoomQueries,
  public val event_id: String?,
  mapper: (SqlCursor) -> T,
) : Query<T>(mapper) {
  override fun addListener(listener: Query.Listener): Unit = queries.driver.addListener("read_receipt",
      listener = listener)

  override fun removeListener(listener: Query.Listener): Unit =
      queries.driver.removeListener("read_receipt", listener = listener)

  override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
      queries.driver.executeQuery(identifier = null,
      sql = "SELECT read_receipt.primary_key, read_receipt.event_id, read_receipt.room_id, read_receipt.user_id, read_receipt.thread_id, read_receipt.origin_server_ts FROM read_receipt WHERE event_id = ?",
      mapper, 1) {
    // event_id is compared with =, and NULL = NULL is never true in SQL, so a null id returns no
    // rows.
    bindString(0, event_id)
  }

  override fun toString(): String = "ReadReceipt.sq:selectReceiptsForEvent"
}
