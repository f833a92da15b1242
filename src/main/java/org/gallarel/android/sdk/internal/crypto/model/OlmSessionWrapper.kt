package org.gallarel.android.sdk.internal.crypto.model

import org.gallarel.olm.OlmSession

/**
 * An olm session with a device and when it last received a message (the most recent session of
 * a device is the one used to send).
 */
data class OlmSessionWrapper(
        val olmSession: OlmSession,
        var lastReceivedMessageTs: Long = 0
) {
    fun onMessageReceived(now: Long) {
        lastReceivedMessageTs = now
    }
}
