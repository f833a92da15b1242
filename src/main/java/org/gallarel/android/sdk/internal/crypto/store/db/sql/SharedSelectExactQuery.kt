/*
 * Fetches at most one Megolm shared_session row that matches room, session, user, device and
 * identity key. It re-runs when changes are reported for that table, and execute builds the SQL
 * per call from which keys are null.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor

public class SharedSelectExactQuery<out T : Any>(
  public val queries: CryptoRoomQueries,
  public val room_id: String?,
  public val session_id: String?,
  public val user_id: String?,
  public val device_id: String?,
  public val device_identity_key: String?,
  mapper: (SqlCursor) -> T,
) : Query<T>(mapper) {
  // Only Megolm sessions are looked up.
  public val algorithm: String = "m.megolm.v1.aes-sha2"

  /**
   * The driver is asked to notify this query for the shared_session table only.
   */
  override fun addListener(listener: Listener) {
    queries.driver.addListener("shared_session", listener = listener)
  }

  override fun removeListener(listener: Listener) {
    queries.driver.removeListener("shared_session", listener = listener)
  }

  /**
   * room_id and device_identity_key are always compared with IS, which matches equal values and
   * also two NULLs. Session, user and device switch between = and IS by nullness. ORDER BY
   * chain_index ASC LIMIT 1 returns only the lowest chain_index, so with rows at 3 and 7 the row
   * at 3 comes back, and SQLite sorts a NULL chain_index before any number.
   */
  override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = queries.driver.executeQuery(
    identifier = null,
    sql = """
        |SELECT shared_session.id, shared_session.room_id, shared_session.algorithm, shared_session.session_id, shared_session.user_id, shared_session.device_id, shared_session.device_identity_key, shared_session.chain_index FROM shared_session
        |WHERE room_id IS ? AND session_id ${ if (session_id == null) "IS" else "=" } ? AND algorithm ${ if (algorithm == null) "IS" else "=" } ? AND user_id ${ if (user_id == null) "IS" else "=" } ? AND device_id ${ if (device_id == null) "IS" else "=" } ? AND device_identity_key IS ?
        |ORDER BY chain_index ASC LIMIT 1
        """.trimMargin(),
    mapper, 6
  ) {
    // Six binds for six placeholders in WHERE clause order, and the count 6 above must match.
    bindString(0, room_id)
    bindString(1, session_id)
    bindString(2, algorithm)
    bindString(3, user_id)
    bindString(4, device_id)
    bindString(5, device_identity_key)
  }

  override fun toString(): String = "CryptoWithheldShared.sq:sharedSelectExact"
}
