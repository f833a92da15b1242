/*
 * Wraps the six positional values in a Read_receipt without changing their order; event_id_ is
 * only a renamed parameter and still fills the event id slot.
 */
package org.gallarel.android.sdk.internal.database.sql

internal object SelectReceiptsForEventRowFactory : Function6<String, String, String, String,
    String?, Double, Read_receipt> {
  override fun invoke(
    primary_key: String,
    event_id_: String,
    room_id: String,
    user_id: String,
    thread_id: String?,
    origin_server_ts: Double,
  ): Read_receipt = Read_receipt(
        primary_key,
        event_id_,
        room_id,
        user_id,
        thread_id,
        origin_server_ts
    )
}
