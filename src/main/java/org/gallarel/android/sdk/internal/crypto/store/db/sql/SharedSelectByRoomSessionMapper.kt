/*
 * Turns one cursor row of the by-room-and-session select into the caller's value, reading columns
 * 0 to 7 in the order of the SELECT list.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.db.SqlCursor

internal class SharedSelectByRoomSessionMapper<out T : Any>(
  public val mapper: (
    id: Long,
    room_id: String?,
    algorithm: String?,
    session_id: String?,
    user_id: String?,
    device_id: String?,
    device_identity_key: String?,
    chain_index: Long?,
  ) -> T,
) : (SqlCursor) -> T {
  public override fun invoke(cursor: SqlCursor): T = with(cursor) {
    // id is not nullable, so getLong(0)!! throws on a null id. Every other column is passed on as
    // nullable.
    mapper(
      /* id = */ getLong(0)!!,
      /* room_id = */ getString(1),
      /* algorithm = */ getString(2),
      /* session_id = */ getString(3),
      /* user_id = */ getString(4),
      /* device_id = */ getString(5),
      /* device_identity_key = */ getString(6),
      /* chain_index = */ getLong(7)
    )
  }
}
