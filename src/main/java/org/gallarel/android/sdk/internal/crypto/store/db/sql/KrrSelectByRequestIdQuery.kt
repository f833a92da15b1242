/*
 * Selects all five key_request_reply columns for one request id and hands the cursor to the
 * caller's mapper. Listeners are tied to the name key_request_reply, which the Krr insert and
 * delete notifiers emit, so a query with listeners hears of writes to that table.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqliteDriver

public class KrrSelectByRequestIdQuery<out T : Any>(
  public val queries: CryptoRoomQueries,
  public val request_id: String,
  mapper: (SqlCursor) -> T,
) : Query<T>(mapper) {
  public override fun addListener(listener: Query.Listener): Unit {
    queries.driver.addListener("key_request_reply", listener = listener)
  }

  public override fun removeListener(listener: Query.Listener): Unit {
    queries.driver.removeListener("key_request_reply", listener = listener)
  }

  /**
   * The cast requires queries.driver to be a FrameworkSqliteDriver, or it throws
   * ClassCastException. The column order here is the order KrrSelectByRequestIdRowMapper reads by
   * index.
   */
  public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
      (queries.driver as FrameworkSqliteDriver).executeQuery("SELECT key_request_reply.id, key_request_reply.request_id, key_request_reply.sender_id, key_request_reply.from_device, key_request_reply.event_json FROM key_request_reply WHERE request_id = ?", mapper) {
    bindString(0, request_id)
  }

  public override fun toString(): String = "CryptoKeyRequest.sq:krrSelectByRequestId"
}
