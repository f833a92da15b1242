/*
 * Passes the one table name received_room_key_bundle to the callback on each call.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

internal object ReceivedBundleDeleteTableNotifier : ((String) -> Unit) -> Unit {
	override fun invoke(emit: (String) -> Unit) {
		emit("received_room_key_bundle")
	}
}
