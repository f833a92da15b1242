/*
 * Builds an Olm_inbound_group_session from the eight values a cursor mapper reads, passing each
 * argument straight to the constructor in the same order.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

internal object SelectAllRowMapper : (String, String?, String?, String?, String?, String?, Long, Long) ->
    Olm_inbound_group_session {
    /**
     * Values arrive by position, and five of them share the type String?, so swapping two
     * parameters would still compile but would store data in the wrong fields.
     */
    override fun invoke(
        primary_key: String,
        session_id: String?,
        sender_key: String?,
        room_id: String?,
        inbound_group_session_data_json: String?,
        serialized_olm_inbound_group_session: String?,
        shared_history: Long,
        backed_up: Long
    ): Olm_inbound_group_session = Olm_inbound_group_session(
    primary_key,
    session_id,
    sender_key,
    room_id,
    inbound_group_session_data_json,
    serialized_olm_inbound_group_session,
    shared_history,
    backed_up
  )
}
