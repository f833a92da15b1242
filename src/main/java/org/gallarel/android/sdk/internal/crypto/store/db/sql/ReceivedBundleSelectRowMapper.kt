/*
 * Builds a Received_room_key_bundle from the four column values; sender_key is the only one that
 * may be null, as in the cursor mapper.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

internal object ReceivedBundleSelectRowMapper : (
	kotlin.String,
	kotlin.String,
	kotlin.String?,
	kotlin.String,
) -> Received_room_key_bundle {
	override fun invoke(
		room_id: kotlin.String,
		sender_user_id: kotlin.String,
		sender_key: kotlin.String?,
		bundle_json: kotlin.String,
	): Received_room_key_bundle = Received_room_key_bundle(room_id,sender_user_id,sender_key,bundle_json)
}
