/*
 * Constructs a Room_member_summary from eleven values given in SELECT column order, one argument
 * per constructor slot. Its type matches the mapper parameter of
 * RoomMemberSummaryQueriesSelectByRoomAndUser1, so composing the two reads rows into
 * Room_member_summary.
 */
package org.gallarel.android.sdk.internal.database.sql

internal object RoomMemberSummaryQueriesSelectByRoomAndUser2 : Function11<String, String, String,
    String?, String?, String?, Long, String, String?, String?, String?, Room_member_summary> {
  /**
   * The positions must stay aligned with the column order. is_direct at index 6 is the only
   * non-String value.
   */
  override fun invoke(
    primary_key: String,
    user_id_: String,
    room_id_: String,
    display_name: String?,
    avatar_url: String?,
    reason: String?,
    is_direct: Long,
    membership_str: String,
    user_presence_user_id: String?,
    color_on_light: String?,
    color_on_dark: String?
  ): Room_member_summary = Room_member_summary(
      primary_key,
      user_id_,
      room_id_,
      display_name,
      avatar_url,
      reason,
      is_direct,
      membership_str,
      user_presence_user_id,
      color_on_light,
      color_on_dark
    )
}
