/*
 * Selects only the request_id column of outgoing_key_request rows whose request_state_str equals
 * the given state, and passes each cursor to the caller's mapper. Listeners attach to the
 * outgoing_key_request name.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqliteDriver

public class OkrSelectRequestIdsByStateQuery<out T : Any>(
  public val queries: CryptoRoomQueries,
  public val request_state_str: String?,
  mapper: (SqlCursor) -> T,
) : Query<T>(mapper) {
  public override fun addListener(listener: Query.Listener): Unit {
    queries.driver.addListener("outgoing_key_request", listener = listener)
  }

  public override fun removeListener(listener: Query.Listener): Unit {
    queries.driver.removeListener("outgoing_key_request", listener = listener)
  }

  public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
      (queries.driver as FrameworkSqliteDriver).executeQuery("SELECT request_id FROM outgoing_key_request WHERE request_state_str = ?", mapper) {
    // The state is compared with =, so a null state binds NULL and matches no row, unlike the IS
    // handling in OkrSelectByRoomAndSessionQuery.
    bindString(0, request_state_str)
  }

  public override fun toString(): String = "CryptoKeyRequest.sq:okrSelectRequestIdsByState"
}
