/*
 * Queries read_receipt rows whose event_id is in a given collection. Listeners are tied to the
 * read_receipt table key, and execute builds SQL with one placeholder per id before binding the
 * ids.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor

public class SelectReceiptsForEventsQuery<out T : Any>(
  private val queries: RoomQueries,
  public val event_id: Collection<String>,
  mapper: (SqlCursor) -> T,
) : Query<T>(mapper) {
  /**
   * Registering under read_receipt lets statements whose notifiers emit that key, such as the
   * receipt upserts and deletes, signal this query to refresh.
   */
  override fun addListener(listener: Query.Listener): Unit = queries.driver.addListener("read_receipt",
      listener = listener)

  override fun removeListener(listener: Query.Listener): Unit =
      queries.driver.removeListener("read_receipt", listener = listener)

  /**
   * The SQL text depends on event_id.size: for three ids, createArguments(count = 3) supplies
   * three placeholders and parameters is 3.
   */
  override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = queries.driver.executeQuery(
    identifier = null,
    sql = "SELECT read_receipt.primary_key, read_receipt.event_id, read_receipt.room_id, read_receipt.user_id, read_receipt.thread_id, read_receipt.origin_server_ts FROM read_receipt WHERE event_id IN ${queries.createArguments(count = event_id.size)}",
    mapper = mapper,
    parameters = event_id.size
) {
    // Binds each id at its own index, so ids a, b and c land at 0, 1 and 2, matching the
    // placeholders in order.
    event_id.forEachIndexed { index, event_id_ ->
      bindString(index, event_id_)
    }
  }

  override fun toString(): String = "ReadReceipt.sq:selectReceiptsForEvents"
}
