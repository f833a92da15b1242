/*
 * Holds one receipt's six values and binds them to a prepared statement at indexes 0 to 5, in the
 * order of the fields.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlPreparedStatement

internal class UpsertReceiptBinder(
  private val primary_key: String,
  private val event_id: String,
  private val room_id: String,
  private val user_id: String,
  private val thread_id: String?,
  private val origin_server_ts: Double,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, primary_key)
    statement.bindString(1, event_id)
    statement.bindString(2, room_id)
    statement.bindString(3, user_id)
    // thread_id is the only nullable value and is passed to bindString as it is, so a null here
    // binds SQL NULL.
    statement.bindString(4, thread_id)
    // The timestamp is the only value that uses bindDouble, which matches the Double type of
    // origin_server_ts.
    statement.bindDouble(5, origin_server_ts)
  }
}
