package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor

/**
 * Fetches the summary rows for one event.
 */
public class SelectSummaryQuery<out T : Any>(
  private val queries: RoomQueries,
  public val event_id: String?,
  mapper: (SqlCursor) -> T,
) : Query<T>(mapper) {
  override fun addListener(listener: Query.Listener): Unit = queries.driver.addListener("read_receipts_summary",
      listener = listener)

  override fun removeListener(listener: Query.Listener): Unit =
      queries.driver.removeListener("read_receipts_summary", listener = listener)

  override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
      queries.driver.executeQuery(identifier = null,
      sql = "SELECT read_receipts_summary.event_id, read_receipts_summary.room_id FROM read_receipts_summary WHERE event_id = ?",
      mapper, 1) {
    // A null event_id is compared with =, so it matches no summary row.
    bindString(0, event_id)
  }

  override fun toString(): String = "ReadReceipt.sq:selectSummary"
}
