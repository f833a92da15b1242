/*
 * Defines three lazily run SQLDelight queries over the olm_session table: every session id for a
 * device key, newest received message first; only the newest such id; and a full row by primary
 * key. Each query adds and removes its driver listeners under the table name "olm_session", so a
 * write that notifies that table makes observers re-run it. The execute method sends the SQL with
 * a single parameter bound at index 0. The mapper given to the constructor turns each cursor row
 * into the result.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor

class OlmSessionQueries {

  /**
   * A null device_key selects the rows whose device_key column is null. Sorting on
   * last_received_message_ts DESC puts the most recently used session first, and ties come back in
   * no defined order.
   */
  class SelectIdsByDeviceKeyQuery(
    val queries: CryptoRoomQueries,
    val device_key: String?,
    mapper: (SqlCursor) -> Any
  ) : Query<Any>(mapper) {
    /**
     * addListener and removeListener must use the same table name, or a listener could never be
     * detached.
     */
    override fun addListener(listener: Query.Listener) {
      queries.driver.addListener("olm_session", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      queries.driver.removeListener("olm_session", listener = listener)
    }

    // A null key has to be matched with IS, since "= NULL" never matches.
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = queries.driver.executeQuery(null, """
        |SELECT session_id
        |FROM olm_session
        |WHERE device_key ${ if (device_key == null) "IS" else "=" } ?
        |ORDER BY last_received_message_ts DESC
        """.trimMargin(), mapper = mapper, parameters = 1) {
      // Binding null here fits the IS form of the WHERE clause.
      bindString(0, device_key)
    }

    override fun toString(): String = "OlmSession.sq:selectIdsByDeviceKey"
  }

  /**
   * Uses the same filter and order as the ids query, but LIMIT 1 yields at most one session id:
   * the one with the largest timestamp. It yields an empty result when no row matches.
   */
  class SelectLastUsedByDeviceKeyQuery(
    val queries: CryptoRoomQueries,
    val device_key: String?,
    mapper: (SqlCursor) -> Any
  ) : Query<Any>(mapper) {
    override fun addListener(listener: Query.Listener) {
      queries.driver.addListener("olm_session", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      queries.driver.removeListener("olm_session", listener = listener)
    }

    // A null key has to be matched with IS, since "= NULL" never matches.
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = queries.driver.executeQuery(null, """
        |SELECT session_id
        |FROM olm_session
        |WHERE device_key ${ if (device_key == null) "IS" else "=" } ?
        |ORDER BY last_received_message_ts DESC
        |LIMIT 1
        """.trimMargin(), mapper = mapper, parameters = 1) {
      bindString(0, device_key)
    }

    override fun toString(): String = "OlmSession.sq:selectLastUsedByDeviceKey"
  }

  /**
   * primary_key is non-null, so a plain "=" is enough. The five columns are selected in the same
   * order as the parameters of SelectByPrimaryKeyRowFactory.
   */
  class SelectByPrimaryKeyQuery(
    val queries: CryptoRoomQueries,
    val primary_key: String,
    mapper: (SqlCursor) -> Any
  ) : Query<Any>(mapper) {
    override fun addListener(listener: Query.Listener) {
      queries.driver.addListener("olm_session", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      queries.driver.removeListener("olm_session", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = queries.driver.executeQuery(null, """
        |SELECT olm_session.primary_key, olm_session.session_id, olm_session.device_key, olm_session.olm_session_data, olm_session.last_received_message_ts
        |FROM olm_session
        |WHERE primary_key = ?
        """.trimMargin(), mapper = mapper, parameters = 1) {
      bindString(0, primary_key)
    }

    override fun toString(): String = "OlmSession.sq:selectByPrimaryKey"
  }
}
