/*
 * Passes crypto_metadata, the only table name it ever gives, to the supplied callback.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

@Suppress("ktlint:standard:property-naming")
internal object UpdateGlobalBlacklistNotifier : Function1<Function1<String, Unit>, Unit> {
    override fun invoke(
        p1: Function1<String, Unit>,
    ) {
        p1.invoke("crypto_metadata")
    }
}
