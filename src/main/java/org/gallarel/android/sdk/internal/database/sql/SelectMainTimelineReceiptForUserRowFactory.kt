/*
 * This is the default row builder for the main-timeline receipt query: it copies its six
 * arguments, unchanged and in the same order, into a Read_receipt, and only thread_id may be null.
 */
package org.gallarel.android.sdk.internal.database.sql

internal object SelectMainTimelineReceiptForUserRowFactory : Function6<String, String, String,
    String, String?, Double, Read_receipt> {
  override fun invoke(
    primary_key: String,
    event_id: String,
    room_id_: String,
    user_id_: String,
    thread_id: String?,
    origin_server_ts: Double,
  ): Read_receipt = Read_receipt(
        primary_key,
        event_id,
        room_id_,
        user_id_,
        thread_id,
        origin_server_ts
    )
}
