/*
 * Selects all nine outgoing_key_request columns for rows that match a room id and a megolm session
 * id, either of which may be null, and passes the cursor to the caller's mapper. Listeners attach
 * to the name outgoing_key_request, which the Okr insert, update and delete notifiers emit. The
 * execute cast requires queries.driver to be a FrameworkSqliteDriver.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqliteDriver

public class OkrSelectByRoomAndSessionQuery<out T : Any>(
  public val queries: CryptoRoomQueries,
  public val room_id: String?,
  public val megolm_session_id: String?,
  mapper: (SqlCursor) -> T,
) : Query<T>(mapper) {
  public override fun addListener(listener: Query.Listener): Unit {
    queries.driver.addListener("outgoing_key_request", listener = listener)
  }

  public override fun removeListener(listener: Query.Listener): Unit {
    queries.driver.removeListener("outgoing_key_request", listener = listener)
  }

  // A null argument has to be compared with IS, since "= NULL" never matches
  public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
      (queries.driver as FrameworkSqliteDriver).executeQuery("SELECT outgoing_key_request.id, outgoing_key_request.request_id, outgoing_key_request.requested_index, outgoing_key_request.recipients_data, outgoing_key_request.requested_info_str, outgoing_key_request.creation_time_stamp, outgoing_key_request.room_id, outgoing_key_request.megolm_session_id, outgoing_key_request.request_state_str FROM outgoing_key_request WHERE room_id ${ if (room_id == null) "IS" else "=" } ? AND megolm_session_id ${ if (megolm_session_id == null) "IS" else "=" } ?", mapper) {
    // Indices follow placeholder order, room_id first, then megolm_session_id. Example: with
    // room_id null and a session id given, the text reads "room_id IS ? AND megolm_session_id =
    // ?", NULL is bound at 0, and rows with a null room_id and that session match.
    bindString(0, room_id)
    bindString(1, megolm_session_id)
  }

  public override fun toString(): String = "CryptoKeyRequest.sq:okrSelectByRoomAndSession"
}
