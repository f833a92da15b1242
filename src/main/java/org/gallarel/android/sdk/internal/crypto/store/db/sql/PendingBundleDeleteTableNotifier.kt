/*
 * Passes the one table name room_pending_key_bundle to the given callback on each call.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

internal object PendingBundleDeleteTableNotifier : ((String) -> Unit) -> Unit {
	override fun invoke(emit: (String) -> Unit) {
		emit("room_pending_key_bundle")
	}
}
