/*
 * Reports a change to identity_pin by emitting that table name once.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

internal object IdentityPinUpsertNotifier : ((String) -> Unit) -> Unit {
    override fun invoke(emit: (String) -> Unit) {
        emit("identity_pin")
    }
}
