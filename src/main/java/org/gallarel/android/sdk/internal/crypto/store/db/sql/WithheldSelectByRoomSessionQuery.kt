/*
 * Looks up Megolm withheld_session rows by room and session, refreshing when that table is
 * reported changed. execute builds the WHERE clause at call time, binds three keys and maps each
 * row.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor

public class WithheldSelectByRoomSessionQuery<out T : Any>(
  public val queries: CryptoRoomQueries,
  public val room_id: String?,
  public val session_id: String?,
  mapper: (SqlCursor) -> T,
) : Query<T>(mapper) {
  // Only Megolm sessions are looked up.
  public val algorithm: String = "m.megolm.v1.aes-sha2"

  /**
   * Listens on the withheld_session table key.
   */
  override fun addListener(listener: Listener) {
    queries.driver.addListener("withheld_session", listener = listener)
  }

  override fun removeListener(listener: Listener) {
    queries.driver.removeListener("withheld_session", listener = listener)
  }

  /**
   * Each null key turns its = into IS, so passing room_id = null, session_id "s" renders room_id
   * IS ? AND session_id = ?. algorithm is never null, so it keeps =.
   */
  override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = queries.driver.executeQuery(
    identifier = null,
    sql = "SELECT withheld_session.id, withheld_session.room_id, withheld_session.algorithm, withheld_session.session_id, withheld_session.sender_key, withheld_session.code_string, withheld_session.reason FROM withheld_session WHERE room_id ${ if (room_id == null) "IS" else "=" } ? AND session_id ${ if (session_id == null) "IS" else "=" } ? AND algorithm ${ if (algorithm == null) "IS" else "=" } ?",
    mapper, 3
  ) {
    // The indices follow the placeholder order room, session, algorithm, and the count 3 above
    // must equal them.
    bindString(0, room_id)
    bindString(1, session_id)
    bindString(2, algorithm)
  }

  override fun toString(): String = "CryptoWithheldShared.sq:withheldSelectByRoomSession"
}
