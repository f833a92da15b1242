/*
 * Reads columns 0 to 4 of the current cursor row and passes them to the mapper; id and request_id
 * use !!, so a null in either throws NullPointerException.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.db.SqlCursor

internal class KrrSelectByRequestIdRowMapper<out T : Any>(
  private val mapper: (id: Long, request_id: String, sender_id: String?, from_device: String?,
      event_json: String?) -> T,
) : Function1<SqlCursor, T> {
  public override fun invoke(cursor: SqlCursor): T = mapper(
    cursor.getLong(0)!!,
    cursor.getString(1)!!,
    cursor.getString(2),
    cursor.getString(3),
    cursor.getString(4)
  )
}
