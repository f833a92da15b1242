/*
 * Maps each emitted crypto metadata row to a GlobalCryptoConfig and forwards it downstream.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import kotlinx.coroutines.flow.FlowCollector
import org.gallarel.android.sdk.api.session.crypto.GlobalCryptoConfig

class GlobalCryptoConfigFlowCollector(private val collector: FlowCollector<GlobalCryptoConfig>) : FlowCollector<Crypto_metadata?> {
    override suspend fun emit(value: Crypto_metadata?) {
        collector.emit(
                value?.let {
                    // Flags are stored as integers, and only exactly 1 counts as true, so 0, 2 or
                    // any other value gives false.
                    GlobalCryptoConfig(
                            it.global_blacklist_unverified_devices == 1L,
                            it.global_enable_key_gossiping == 1L)
                } ?: GlobalCryptoConfig(false, false)
        )
    }
}
