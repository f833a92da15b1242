/*
 * Binds eight values into a prepared statement at indices 0 to 7, in constructor order, so the
 * statement's placeholders must list the columns in that same order.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.db.SqlPreparedStatement

internal class OkrInsertBinder(
  private val request_id: String,
  private val requested_index: Long?,
  private val recipients_data: String,
  private val requested_info_str: String,
  private val creation_time_stamp: Long?,
  private val room_id: String,
  private val megolm_session_id: String,
  private val request_state_str: String,
) : Function1<SqlPreparedStatement, Unit> {
  public override fun invoke(statement: SqlPreparedStatement): Unit {
    statement.bindString(0, request_id)
    // requested_index and creation_time_stamp are Long? and go through bindLong, so a null is
    // bound as NULL; the six strings are non-null.
    statement.bindLong(1, requested_index)
    statement.bindString(2, recipients_data)
    statement.bindString(3, requested_info_str)
    statement.bindLong(4, creation_time_stamp)
    statement.bindString(5, room_id)
    statement.bindString(6, megolm_session_id)
    statement.bindString(7, request_state_str)
  }
}
