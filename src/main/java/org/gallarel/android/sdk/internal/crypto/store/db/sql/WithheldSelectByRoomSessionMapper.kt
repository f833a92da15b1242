/*
 * Maps one by-room-and-session withheld row to the caller's type, columns 0 to 6 in SELECT order.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.db.SqlCursor

internal class WithheldSelectByRoomSessionMapper<out T : Any>(
  public val mapper: (
    id: Long,
    room_id: String?,
    algorithm: String?,
    session_id: String?,
    sender_key: String?,
    code_string: String?,
    reason: String?,
  ) -> T,
) : (SqlCursor) -> T {
  public override fun invoke(cursor: SqlCursor): T = with(cursor) {
    // Only id is forced non-null with !!, which throws on a null id. The other six columns are
    // nullable.
    mapper(
      /* id = */ getLong(0)!!,
      /* room_id = */ getString(1),
      /* algorithm = */ getString(2),
      /* session_id = */ getString(3),
      /* sender_key = */ getString(4),
      /* code_string = */ getString(5),
      /* reason = */ getString(6)
    )
  }
}
