/*
 * Reports a change to cross_signing_info by emitting that table name once.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

internal object XsignDeleteNotifier : ((String) -> Unit) -> Unit {
    override fun invoke(emit: (String) -> Unit) {
        emit("cross_signing_info")
    }
}
