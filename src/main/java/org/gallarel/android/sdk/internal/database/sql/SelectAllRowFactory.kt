/*
 * Builds a Pusher from thirteen column values given in the order the cursor mappers read them, so
 * using it as their mapper makes each row a Pusher, each argument forwarded unchanged.
 */
package org.gallarel.android.sdk.internal.database.sql

internal object SelectAllRowFactory : Function13<Long, String, String?, String, String?, String?,
    String?, String?, String?, String?, Long, String?, String, Pusher> {
  public override operator fun invoke(
    id: Long,
    push_key: String,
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
    push_key,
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
