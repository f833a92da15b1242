/*
 * Calls the supplied callback with crypto_metadata as the single table name, once per invocation.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

@Suppress("ktlint:standard:property-naming")
internal object UpdateRecoveryKeyNotifier : Function1<Function1<String, Unit>, Unit> {
    override fun invoke(
        p1: Function1<String, Unit>,
    ) {
        p1.invoke("crypto_metadata")
    }
}
