/*
 * Builds a Pusher from the thirteen values read for a push-key lookup, forwarding each in order.
 * The argument push_key_ fills the Pusher's second position, exactly as push_key does in
 * SelectAllRowFactory.
 */
package org.gallarel.android.sdk.internal.database.sql

internal object SelectByPushKeyRowFactory : Function13<Long, String, String?, String, String?,
    String?, String?, String?, String?, String?, Long, String?, String, Pusher> {
  public override operator fun invoke(
    id: Long,
    push_key_: String,
    kind: String?,
    app_id: String,
    app_display_name: String?,
    device_display_name: String?,
    profile_tag: String?,
    lang: String?,
    data_url: String?,
    data_format: String?,
    enabled: Long,
    device_id: String?,
    state_str: String
  ): Pusher = Pusher(
    id,
    push_key_,
    kind,
    app_id,
    app_display_name,
    device_display_name,
    profile_tag,
    lang,
    data_url,
    data_format,
    enabled,
    device_id,
    state_str
  )
}
