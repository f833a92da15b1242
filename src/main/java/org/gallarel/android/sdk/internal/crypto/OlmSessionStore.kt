package org.gallarel.android.sdk.internal.crypto

import org.gallarel.android.sdk.internal.crypto.model.OlmSessionWrapper
import org.gallarel.android.sdk.internal.crypto.store.IMXCryptoStore
import timber.log.Timber

/**
 * Keeps the olm sessions in use in memory, by the curve25519 key of the other device, and writes
 * each one back to the crypto store after it changed (every encryption and decryption moves its
 * ratchet).
 */
internal class OlmSessionStore(private val store: IMXCryptoStore) {
    private val olmSessions = HashMap<String, MutableList<OlmSessionWrapper>>()

    @Synchronized
    fun storeSession(olmSessionWrapper: OlmSessionWrapper, deviceKey: String) {
        val sessions = olmSessions.getOrPut(deviceKey) { mutableListOf() }
        val sessionId = olmSessionWrapper.olmSession.sessionIdentifier()
        sessions.removeAll { it !== olmSessionWrapper && it.olmSession.sessionIdentifier() == sessionId }
        if (!sessions.contains(olmSessionWrapper)) sessions.add(olmSessionWrapper)
        store.storeSession(olmSessionWrapper, deviceKey)
    }

    /** The ids of the sessions with a device, the most recently used first. */
    @Synchronized
    fun getDeviceSessionIds(deviceKey: String): List<String> {
        val ids = LinkedHashSet<String>()
        olmSessions[deviceKey].orEmpty()
                .sortedByDescending { it.lastReceivedMessageTs }
                .forEach { ids.add(it.olmSession.sessionIdentifier()) }
        store.getDeviceSessionIds(deviceKey)?.let { ids.addAll(it) }
        return ids.toList()
    }

    @Synchronized
    fun getDeviceSession(sessionId: String, deviceKey: String): OlmSessionWrapper? {
        olmSessions[deviceKey]?.firstOrNull { it.olmSession.sessionIdentifier() == sessionId }?.let { return it }
        return store.getDeviceSession(sessionId, deviceKey)?.also {
            olmSessions.getOrPut(deviceKey) { mutableListOf() }.add(it)
        }
    }

    /** The session to send with: the one that last received a message. */
    @Synchronized
    fun getLastUsedSessionId(deviceKey: String): String? {
        val storedId = store.getLastUsedSessionId(deviceKey)
        storedId?.let { getDeviceSession(it, deviceKey) }
        return olmSessions[deviceKey]?.maxByOrNull { it.lastReceivedMessageTs }?.olmSession?.sessionIdentifier()
                ?: storedId
    }

    @Synchronized
    fun clear() {
        olmSessions.values.flatten().forEach {
            runCatching { it.olmSession.release() }.onFailure { Timber.w(it, "release olm session") }
        }
        olmSessions.clear()
    }
}
