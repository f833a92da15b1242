/*
 * Builds a Room_account_data from room id, type and nullable content string, in column order.
 */
package org.gallarel.android.sdk.internal.database.sql

internal object RoomAccountDataQueriesSelectAll2 : Function3<String, String, String?, Room_account_data> {
  public override fun invoke(
    room_id: String,
    type: String,
    content_str: String?,
  ): Room_account_data = Room_account_data(
    room_id,
    type,
    content_str
  )
}
