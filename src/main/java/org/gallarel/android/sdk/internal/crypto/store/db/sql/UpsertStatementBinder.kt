/*
 * Binds one olm_session row to an upsert statement, placing the five values at 0-based indexes 0
 * to 4 in column order. Nullable strings are bound as given, and the timestamp is bound as a long.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.db.SqlPreparedStatement

class UpsertStatementBinder(
  private val primary_key: String,
  private val session_id: String?,
  private val device_key: String?,
  private val olm_session_data: String?,
  private val last_received_message_ts: Long
) : (SqlPreparedStatement) -> Unit {

  override operator fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, primary_key)
    statement.bindString(1, session_id)
    statement.bindString(2, device_key)
    statement.bindString(3, olm_session_data)
    statement.bindLong(4, last_received_message_ts)
  }
}
