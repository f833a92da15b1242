/*
 * Builds an Olm_session from the five selected columns in SELECT order. Only primary_key and the
 * timestamp are non-null.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

internal object SelectByPrimaryKeyRowFactory : (String, String?, String?, String?, Long) -> Olm_session {

  override operator fun invoke(
    primary_key_: String,
    session_id: String?,
    device_key: String?,
    olm_session_data: String?,
    last_received_message_ts: Long
  ) = Olm_session(
      primary_key_,
      session_id,
      device_key,
      olm_session_data,
      last_received_message_ts
  )
}
