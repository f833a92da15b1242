/*
 * Lists Megolm withheld_session rows for one room and re-runs when changes are reported for that
 * table. execute picks = or IS for the room from its nullness, binds room and algorithm, and maps
 * each row.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor

public class WithheldSelectByRoomQuery<out T : Any>(
  public val queries: CryptoRoomQueries,
  public val room_id: String?,
  mapper: (SqlCursor) -> T,
) : Query<T>(mapper) {
  // Only Megolm sessions are looked up.
  public val algorithm: String = "m.megolm.v1.aes-sha2"

  /**
   * Registered under withheld_session, so only changes to that table mark this query stale.
   */
  override fun addListener(listener: Listener) {
    queries.driver.addListener("withheld_session", listener = listener)
  }

  override fun removeListener(listener: Listener) {
    queries.driver.removeListener("withheld_session", listener = listener)
  }

  /**
   * A null room_id yields room_id IS ? and finds rows with a NULL room, because = NULL would match
   * nothing. algorithm is a non-null constant and always renders as =.
   */
  override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = queries.driver.executeQuery(
    identifier = null,
    sql = "SELECT withheld_session.id, withheld_session.room_id, withheld_session.algorithm, withheld_session.session_id, withheld_session.sender_key, withheld_session.code_string, withheld_session.reason FROM withheld_session WHERE room_id ${ if (room_id == null) "IS" else "=" } ? AND algorithm ${ if (algorithm == null) "IS" else "=" } ?",
    mapper, 2
  ) {
    // Two binds, in WHERE order, matching the count 2 passed above.
    bindString(0, room_id)
    bindString(1, algorithm)
  }

  override fun toString(): String = "CryptoWithheldShared.sq:withheldSelectByRoom"
}
