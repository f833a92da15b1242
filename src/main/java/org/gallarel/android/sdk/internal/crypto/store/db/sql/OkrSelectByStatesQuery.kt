/*
 * Selects all nine outgoing_key_request columns for rows whose request_state_str is one of the
 * given states, and passes the cursor to the caller's mapper. The SQL text ends in IN followed by
 * what queries.createArguments returns for the list size, so the text changes with the list
 * length. Listeners attach to the outgoing_key_request name that the Okr notifiers emit.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqliteDriver

public class OkrSelectByStatesQuery<out T : Any>(
  public val queries: CryptoRoomQueries,
  public val request_state_str: ArrayList<String>,
  mapper: (SqlCursor) -> T,
) : Query<T>(mapper) {
  public override fun addListener(listener: Query.Listener): Unit {
    queries.driver.addListener("outgoing_key_request", listener = listener)
  }

  public override fun removeListener(listener: Query.Listener): Unit {
    queries.driver.removeListener("outgoing_key_request", listener = listener)
  }

  /**
   * The cast requires queries.driver to be a FrameworkSqliteDriver. The number of placeholders
   * comes from request_state_str.size, so the list must not change between building the text and
   * binding.
   */
  public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
      (queries.driver as FrameworkSqliteDriver).executeQuery("SELECT outgoing_key_request.id, outgoing_key_request.request_id, outgoing_key_request.requested_index, outgoing_key_request.recipients_data, outgoing_key_request.requested_info_str, outgoing_key_request.creation_time_stamp, outgoing_key_request.room_id, outgoing_key_request.megolm_session_id, outgoing_key_request.request_state_str FROM outgoing_key_request WHERE request_state_str IN ".plus(queries.createArguments(request_state_str.size)), mapper) {
    // Each state is bound at its list position, so for ["a", "b"] index 0 gets "a" and index 1
    // gets "b"; duplicates are bound as given.
    request_state_str.forEachIndexed { index, request_state_str ->
      bindString(index, request_state_str)
    }
  }

  public override fun toString(): String = "CryptoKeyRequest.sq:okrSelectByStates"
}
