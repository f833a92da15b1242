/*
 * Creates an Olm_inbound_group_session from eight column values, passing them to the constructor
 * in the order it receives them.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

internal object SelectByPrimaryKeyRowMapper : (String, String?, String?, String?, String?, String?, Long, Long) ->
    Olm_inbound_group_session {
    /**
     * Parameters are positional and must follow cursor column order 0 to 7. Swapping any two
     * String? values would still compile but would put data into the wrong fields.
     */
    override fun invoke(
        primary_key_: String,
        session_id: String?,
        sender_key: String?,
        room_id: String?,
        inbound_group_session_data_json: String?,
        serialized_olm_inbound_group_session: String?,
        shared_history: Long,
        backed_up: Long
    ): Olm_inbound_group_session = Olm_inbound_group_session(
    primary_key_,
    session_id,
    sender_key,
    room_id,
    inbound_group_session_data_json,
    serialized_olm_inbound_group_session,
    shared_history,
    backed_up
  )
}
