/*
 * Converts one row of the by-room withheld select into the caller's type, reading columns 0 to 6
 * in SELECT order.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.db.SqlCursor

internal class WithheldSelectByRoomMapper<out T : Any>(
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
    // getLong(0)!! throws if id is null, and the six string columns stay nullable.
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
