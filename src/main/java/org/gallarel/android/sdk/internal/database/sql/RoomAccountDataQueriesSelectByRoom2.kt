/*
 * Builds a Room_account_data from room id, type and nullable content, matching the selected column
 * order.
 */
package org.gallarel.android.sdk.internal.database.sql

internal object RoomAccountDataQueriesSelectByRoom2 : Function3<String, String, String?, Room_account_data> {
  public override fun invoke(
    room_id_: String,
    type: String,
    content_str: String?,
  ): Room_account_data = Room_account_data(
    room_id_,
    type,
    content_str
  )
}
