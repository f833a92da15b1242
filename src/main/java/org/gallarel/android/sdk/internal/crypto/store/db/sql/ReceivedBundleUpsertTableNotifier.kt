/*
 * Passes received_room_key_bundle to the callback on each call, once per upsert.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

internal object ReceivedBundleUpsertTableNotifier : ((String) -> Unit) -> Unit {
	override fun invoke(emit: (String) -> Unit) {
		emit("received_room_key_bundle")
	}
}
