/*
 * Binds the eleven fields of a room_member_summary row to placeholders 0 to 10, in the order
 * primary_key, user_id, room_id, display_name, avatar_url, reason, is_direct, membership_str,
 * user_presence_user_id, color_on_light, color_on_dark. This is the same order in which the select
 * queries read the columns back. Nullable fields are passed through as null, and is_direct is the
 * only value bound with bindLong.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlPreparedStatement

internal class RoomMemberSummaryQueriesUpsert1(
  private val primary_key: String,
  private val user_id: String,
  private val room_id: String,
  private val display_name: String?,
  private val avatar_url: String?,
  private val reason: String?,
  private val is_direct: Long,
  private val membership_str: String,
  private val user_presence_user_id: String?,
  private val color_on_light: String?,
  private val color_on_dark: String?
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, primary_key)
    statement.bindString(1, user_id)
    statement.bindString(2, room_id)
    statement.bindString(3, display_name)
    statement.bindString(4, avatar_url)
    statement.bindString(5, reason)
    statement.bindLong(6, is_direct)
    statement.bindString(7, membership_str)
    statement.bindString(8, user_presence_user_id)
    statement.bindString(9, color_on_light)
    statement.bindString(10, color_on_dark)
  }
}
