/*
 * Selects the request_id of each outgoing_key_request row whose creation_time_stamp is strictly
 * below the given value, and passes each cursor to the caller's mapper. Listeners attach to the
 * outgoing_key_request name.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqliteDriver

public class OkrSelectRequestIdsOlderThanQuery<out T : Any>(
  public val queries: CryptoRoomQueries,
  public val creation_time_stamp: Long?,
  mapper: (SqlCursor) -> T,
) : Query<T>(mapper) {
  public override fun addListener(listener: Query.Listener): Unit {
    queries.driver.addListener("outgoing_key_request", listener = listener)
  }

  public override fun removeListener(listener: Query.Listener): Unit {
    queries.driver.removeListener("outgoing_key_request", listener = listener)
  }

  public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
      (queries.driver as FrameworkSqliteDriver).executeQuery("SELECT request_id FROM outgoing_key_request WHERE creation_time_stamp < ?", mapper) {
    // The comparison is strict, so for a bound of 1000 a row stamped 999 matches and one stamped
    // 1000 does not. A null bound, or a null stamp on a row, matches nothing.
    bindLong(0, creation_time_stamp)
  }

  public override fun toString(): String = "CryptoKeyRequest.sq:okrSelectRequestIdsOlderThan"
}
