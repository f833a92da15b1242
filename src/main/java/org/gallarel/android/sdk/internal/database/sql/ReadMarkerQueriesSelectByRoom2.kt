/*
 * Builds a Read_marker from the room id and event id columns, in that order.
 */
package org.gallarel.android.sdk.internal.database.sql

internal object ReadMarkerQueriesSelectByRoom2 : Function2<String, String, Read_marker> {
  public override fun invoke(room_id_: String, event_id: String): Read_marker = Read_marker(
    room_id_,
    event_id
  )
}
