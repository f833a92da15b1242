/*
 * Builds a Key_request_reply from one row's five columns, passed unchanged and in order, in the
 * shape KrrSelectByRequestIdRowMapper's mapper takes.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

internal object KrrSelectByRequestIdCreator : Function5<Long, String, String?, String?,
    String?, Key_request_reply> {
  public override fun invoke(
    id: Long,
    request_id: String,
    sender_id: String?,
    from_device: String?,
    event_json: String?,
  ): Key_request_reply = Key_request_reply(
    id,
    request_id,
    sender_id,
    from_device,
    event_json
  )
}
