package org.gallarel.android.sdk.internal.crypto.model

import org.gallarel.olm.OlmOutboundGroupSession

/**
 * The megolm session this device encrypts a room's messages with, kept across restarts.
 */
data class OutboundGroupSessionWrapper(
        val outboundGroupSession: OlmOutboundGroupSession,
        val creationTime: Long,
        val sharedHistory: Boolean = false
)
