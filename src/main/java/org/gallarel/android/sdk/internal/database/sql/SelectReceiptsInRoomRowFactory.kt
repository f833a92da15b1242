/*
 * Turns the six positional values from the room receipt query into a Read_receipt, keeping their
 * order; only thread_id may be null.
 */
package org.gallarel.android.sdk.internal.database.sql

internal object SelectReceiptsInRoomRowFactory : Function6<String, String, String, String, String?,
    Double, Read_receipt> {
  override fun invoke(
    primary_key: String,
    event_id: String,
    room_id_: String,
    user_id: String,
    thread_id: String?,
    origin_server_ts: Double,
  ): Read_receipt = Read_receipt(
        primary_key,
        event_id,
        room_id_,
        user_id,
        thread_id,
        origin_server_ts
    )
}
