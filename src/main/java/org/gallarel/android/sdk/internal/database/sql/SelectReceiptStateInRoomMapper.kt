/*
 * Reads a seven-column row (event id, user id, timestamp, then two rr_member and two user
 * name/avatar values) and passes them in that order to the mapper to build T.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlCursor

internal class SelectReceiptStateInRoomMapper<out T : Any>(
  private val mapper: (
    event_id: String,
    user_id: String,
    origin_server_ts: Double,
    rr_member_display_name: String?,
    rr_member_avatar_url: String?,
    user_display_name: String?,
    user_avatar_url: String?,
  ) -> T,
) : Function1<SqlCursor, T> {
  /**
   * Only columns 0 to 2 are required, and a NULL there throws at the !! check; columns 3 to 6 pass
   * through as null when empty.
   */
  override fun invoke(cursor: SqlCursor): T = mapper(
        cursor.getString(0)!!,
        cursor.getString(1)!!,
        cursor.getDouble(2)!!,
        cursor.getString(3),
        cursor.getString(4),
        cursor.getString(5),
        cursor.getString(6)
    )
}
