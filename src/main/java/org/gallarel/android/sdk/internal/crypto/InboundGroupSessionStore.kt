/*
 * Caches megolm inbound sessions by session id together with sender key. A cache miss is filled
 * lazily from the crypto store, and every store or replace is written through to it. All four
 * methods are synchronized on the instance, so cache and store change together. The cached
 * wrappers hold native sessions, which replace and clear release.
 */
package org.gallarel.android.sdk.internal.crypto

import kotlinx.coroutines.CoroutineScope
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers
import org.gallarel.android.sdk.internal.crypto.model.MXInboundMegolmSessionWrapper
import org.gallarel.android.sdk.internal.crypto.store.IMXCryptoStore

/**
 * Keeps the megolm inbound sessions in use in memory, by session id and sender key, and writes
 * new and changed ones to the crypto store.
 */
internal class InboundGroupSessionStore(
        private val store: IMXCryptoStore,
        private val cryptoCoroutineScope: CoroutineScope,
        private val coroutineDispatchers: MatrixCoroutineDispatchers
) {
    /**
     * A data class, so keys with equal ids and sender keys match in the map.
     */
    private data class CacheKey(val sessionId: String, val senderKey: String)

    private val sessionCache = HashMap<CacheKey, MXInboundMegolmSessionWrapper>()

    @Synchronized
    fun getInboundGroupSession(sessionId: String, senderKey: String): MXInboundMegolmSessionWrapper? {
        val key = CacheKey(sessionId, senderKey)
        /**
         * A store miss caches nothing, so the next call asks the store again.
         */
        return sessionCache[key] ?: store.getInboundGroupSession(sessionId, senderKey)?.also { sessionCache[key] = it }
    }

    @Synchronized
    fun replaceGroupSession(old: MXInboundMegolmSessionWrapper, new: MXInboundMegolmSessionWrapper, sessionId: String, senderKey: String) {
        store.removeInboundGroupSession(sessionId, senderKey)
        sessionCache.remove(CacheKey(sessionId, senderKey))
        // Released only when a different object replaces it, because releasing new would free the
        // session about to be stored. A failing release is ignored.
        if (old !== new) runCatching { old.session.release() }
        storeInBoundGroupSession(new, sessionId, senderKey)
    }

    @Synchronized
    fun storeInBoundGroupSession(holder: MXInboundMegolmSessionWrapper, sessionId: String, senderKey: String) {
        sessionCache[CacheKey(sessionId, senderKey)] = holder
        store.storeInboundGroupSessions(listOf(holder))
    }

    @Synchronized
    fun clear() {
        // Frees every cached session but leaves the crypto store as is; later reads reload from
        // it.
        sessionCache.values.forEach { runCatching { it.session.release() } }
        sessionCache.clear()
    }
}
