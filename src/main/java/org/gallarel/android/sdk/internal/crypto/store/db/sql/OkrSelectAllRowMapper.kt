/*
 * Reads the nine columns of the current cursor row by index, 0 to 8, and calls the mapper with
 * them. Only index 0 (id) and index 8 (request_state_str) use !!, so a null in either throws
 * NullPointerException; the other seven stay nullable.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.db.SqlCursor

internal class OkrSelectAllRowMapper<out T : Any>(
  private val mapper: (id: Long, request_id: String?, requested_index: Long?, recipients_data: String?,
      requested_info_str: String?, creation_time_stamp: Long?, room_id: String?, megolm_session_id: String?, request_state_str: String) -> T,
) : Function1<SqlCursor, T> {
  public override fun invoke(cursor: SqlCursor): T = mapper(
    cursor.getLong(0)!!,
    cursor.getString(1),
    cursor.getLong(2),
    cursor.getString(3),
    cursor.getString(4),
    cursor.getLong(5),
    cursor.getString(6),
    cursor.getString(7),
    cursor.getString(8)!!
  )
}
