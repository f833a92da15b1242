/*
 * This is the positional row mapper for the multi-event receipt query: it reads six columns and
 * forwards them in order to the supplied mapper.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlCursor

internal class SelectReceiptsForEventsMapper<out T : Any>(
  private val mapper: (
    primary_key: String,
    event_id: String,
    room_id: String,
    user_id: String,
    thread_id: String?,
    origin_server_ts: Double,
  ) -> T,
) : Function1<SqlCursor, T> {
  /**
   * getDouble(5)!! and the first four getString calls throw on NULL, so thread_id at index 4 is
   * the only value that can be null.
   */
  override fun invoke(cursor: SqlCursor): T = mapper(
        cursor.getString(0)!!,
        cursor.getString(1)!!,
        cursor.getString(2)!!,
        cursor.getString(3)!!,
        cursor.getString(4),
        cursor.getDouble(5)!!
    )
}
