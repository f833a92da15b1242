/*
 * Maps one row of the exact shared_session select to the caller's type, with column indices 0 to 7
 * in SELECT order.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.db.SqlCursor

internal class SharedSelectExactMapper<out T : Any>(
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
    // A null id makes getLong(0)!! throw, while the seven other columns may be null and reach the
    // mapper unchanged.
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
