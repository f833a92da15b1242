/*
 * Builds an Outgoing_key_request from one row's nine columns, passed unchanged and in order. Its
 * Function9 shape matches the mapper OkrSelectByRoomAndSessionRowMapper takes; only id and
 * request_state_str are non-null.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

internal object OkrSelectByRoomAndSessionCreator : Function9<Long, String?, Long?, String?, String?,
    Long?, String?, String?, String, Outgoing_key_request> {
  public override fun invoke(
    id: Long,
    request_id: String?,
    requested_index: Long?,
    recipients_data: String?,
    requested_info_str: String?,
    creation_time_stamp: Long?,
    room_id: String?,
    megolm_session_id: String?,
    request_state_str: String,
  ): Outgoing_key_request = Outgoing_key_request(
    id,
    request_id,
    requested_index,
    recipients_data,
    requested_info_str,
    creation_time_stamp,
    room_id,
    megolm_session_id,
    request_state_str
  )
}
