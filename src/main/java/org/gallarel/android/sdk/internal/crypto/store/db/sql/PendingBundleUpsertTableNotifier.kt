/*
 * Passes room_pending_key_bundle to the callback on each call, once per upsert.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

internal object PendingBundleUpsertTableNotifier : ((String) -> Unit) -> Unit {
	override fun invoke(emit: (String) -> Unit) {
		emit("room_pending_key_bundle")
	}
}
