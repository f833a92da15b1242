/*
 * Invokes the supplied callback with crypto_metadata as its one argument, once per call.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

@Suppress("ktlint:standard:property-naming")
internal object UpdateOlmAccountDataNotifier : Function1<Function1<String, Unit>, Unit> {
    override fun invoke(
        p1: Function1<String, Unit>,
    ) {
        p1.invoke("crypto_metadata")
    }
}
