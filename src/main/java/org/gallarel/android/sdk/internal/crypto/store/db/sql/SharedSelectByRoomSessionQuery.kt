/*
 * Looks up Megolm rows in shared_session by room and session and re-runs when that table is
 * reported changed. execute builds the SQL at call time, binds three keys and hands each row to
 * the mapper.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor

public class SharedSelectByRoomSessionQuery<out T : Any>(
  public val queries: CryptoRoomQueries,
  public val room_id: String?,
  public val session_id: String?,
  mapper: (SqlCursor) -> T,
) : Query<T>(mapper) {
  // Only Megolm sessions are looked up.
  public val algorithm: String = "m.megolm.v1.aes-sha2"

  /**
   * Listeners are keyed by table name, so any change reported for shared_session marks this query
   * stale.
   */
  override fun addListener(listener: Listener) {
    queries.driver.addListener("shared_session", listener = listener)
  }

  override fun removeListener(listener: Listener) {
    queries.driver.removeListener("shared_session", listener = listener)
  }

  /**
   * NULL never matches with =, so a null session_id switches its clause to session_id IS ?, which
   * finds rows whose session_id is NULL. algorithm is a non-null constant, so it always renders
   * with =.
   */
  override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = queries.driver.executeQuery(
    identifier = null,
    sql = """
        |SELECT shared_session.id, shared_session.room_id, shared_session.algorithm, shared_session.session_id, shared_session.user_id, shared_session.device_id, shared_session.device_identity_key, shared_session.chain_index FROM shared_session
        |WHERE room_id IS ? AND session_id ${ if (session_id == null) "IS" else "=" } ? AND algorithm ${ if (algorithm == null) "IS" else "=" } ?
        """.trimMargin(),
    mapper, 3
  ) {
    // The indices follow the placeholder order room, session, algorithm, and the count 3 passed
    // above must match them.
    bindString(0, room_id)
    bindString(1, session_id)
    bindString(2, algorithm)
  }

  override fun toString(): String = "CryptoWithheldShared.sq:sharedSelectByRoomSession"
}
