/*
 * Hands the table name crypto_metadata to the callback it is given on each call.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

@Suppress("ktlint:standard:property-naming")
internal object UpdateMskPrivateKeyNotifier : Function1<Function1<String, Unit>, Unit> {
    override fun invoke(
        p1: Function1<String, Unit>,
    ) {
        p1.invoke("crypto_metadata")
    }
}
