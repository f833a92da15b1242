/*
 * Builds a Room_pending_key_bundle from the three column values in the same order; its signature
 * matches the mapper the cursor mappers take.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

internal object PendingBundleSelectAllRowMapper : (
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
