package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor

public class SelectSummariesInQuery<out T : Any>(
  private val queries: RoomQueries,
  public val event_id: Collection<String>,
  mapper: (SqlCursor) -> T,
) : Query<T>(mapper) {
  /**
   * Watches read_receipts_summary, not read_receipt, so writes to receipts alone do not rerun it.
   */
  override fun addListener(listener: Query.Listener): Unit = queries.driver.addListener("read_receipts_summary",
      listener = listener)

  override fun removeListener(listener: Query.Listener): Unit =
      queries.driver.removeListener("read_receipts_summary", listener = listener)

  /**
   * Each id gets its own placeholder, bound at the same index, so the placeholder count always
   * equals event_id.size.
   */
  override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = queries.driver.executeQuery(
    identifier = null,
    sql = "SELECT read_receipts_summary.event_id, read_receipts_summary.room_id FROM read_receipts_summary WHERE event_id IN ${queries.createArguments(count = event_id.size)}",
    mapper = mapper,
    parameters = event_id.size
) {
    event_id.forEachIndexed { index, event_id_ ->
      bindString(index, event_id_)
    }
  }

  override fun toString(): String = "ReadReceipt.sq:selectSummariesIn"
}
