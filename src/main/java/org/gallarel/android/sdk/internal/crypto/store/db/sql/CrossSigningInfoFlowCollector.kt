/*
 * Ignores the emitted value and, on each emission, reloads the cross-signing info for userId from
 * the store, then emits it wrapped in Optional.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import kotlinx.coroutines.flow.FlowCollector
import org.gallarel.android.sdk.api.util.Optional

internal class CrossSigningInfoFlowCollector(
    val downstream: FlowCollector<Any?>,
    val store: SqlCryptoStore,
    val userId: String
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        downstream.emit(
            Optional(
                store.crossSigningStore.getCrossSigningInfo(userId),
            )
        )
    }
}
