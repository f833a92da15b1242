/*
 * Builds a Room_pending_key_bundle from room id, inviter and accepted time, in the order the
 * select cursor mapper passes them.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

internal object PendingBundleSelectRowMapper : (
	kotlin.String,
	kotlin.String,
	kotlin.Long,
) -> Room_pending_key_bundle {
	override fun invoke(
		room_id: kotlin.String,
		inviter: kotlin.String,
		accepted_at: kotlin.Long,
	): Room_pending_key_bundle = Room_pending_key_bundle(room_id,inviter,accepted_at)
}
