/*
 * Adapts flows of nullable database rows into flows of other values by wrapping the downstream
 * collector each time collect is called, so every collection re-collects the upstream flow through
 * a fresh adapter.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.gallarel.android.sdk.api.session.crypto.GlobalCryptoConfig

/**
 * Each row becomes a GlobalCryptoConfig through GlobalCryptoConfigFlowCollector, and a null row
 * yields the config with both flags false.
 */
class GlobalCryptoConfigFlow(private val flow: Flow<Crypto_metadata?>) : Flow<GlobalCryptoConfig> {
    override suspend fun collect(collector: FlowCollector<GlobalCryptoConfig>) {
        flow.collect(GlobalCryptoConfigFlowCollector(collector))
    }
}

class BlockUnverifiedDevicesFlow(private val flow: Flow<Crypto_room?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect(BlockUnverifiedDevicesFlowCollector(collector))
    }
}

class CrossSigningPrivateKeysFlow(private val flow: Flow<Crypto_metadata?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect(CrossSigningPrivateKeysFlowCollector(collector))
    }
}
