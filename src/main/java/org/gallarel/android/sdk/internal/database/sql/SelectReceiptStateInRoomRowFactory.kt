/*
 * Packs the seven values into a SelectReceiptStateInRoom in the order the mapper reads them, so
 * each of the four nullable display name and avatar fields stays null when the row had none.
 */
package org.gallarel.android.sdk.internal.database.sql

internal object SelectReceiptStateInRoomRowFactory : Function7<String, String, Double, String?,
    String?, String?, String?, SelectReceiptStateInRoom> {
  override fun invoke(
    event_id: String,
    user_id: String,
    origin_server_ts: Double,
    rr_member_display_name: String?,
    rr_member_avatar_url: String?,
    user_display_name: String?,
    user_avatar_url: String?,
  ): SelectReceiptStateInRoom = SelectReceiptStateInRoom(
        event_id,
        user_id,
        origin_server_ts,
        rr_member_display_name,
        rr_member_avatar_url,
        user_display_name,
        user_avatar_url
    )
}
