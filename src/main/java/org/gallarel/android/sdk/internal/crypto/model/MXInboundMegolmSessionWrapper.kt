package org.gallarel.android.sdk.internal.crypto.model

import org.gallarel.android.sdk.api.session.crypto.model.MegolmSessionData
import org.gallarel.olm.OlmInboundGroupSession

/**
 * A megolm inbound session and the data kept beside it.
 */
data class MXInboundMegolmSessionWrapper(
        val session: OlmInboundGroupSession,
        val sessionData: InboundGroupSessionData
) {
    val roomId: String?
        get() = sessionData.roomId

    val senderKey: String?
        get() = sessionData.senderKey

    val safeSessionId: String?
        get() = runCatching { session.sessionIdentifier() }.getOrNull()

    /** The session exported from its first known index, for backup, forwarding and export. */
    fun exportKeys(algorithm: String = "m.megolm.v1.aes-sha2"): MegolmSessionData? = runCatching {
        MegolmSessionData(
                senderClaimedEd25519Key = sessionData.keysClaimed?.get("ed25519"),
                forwardingCurve25519KeyChain = sessionData.forwardingCurve25519KeyChain.orEmpty(),
                sessionKey = session.export(session.firstKnownIndex),
                senderClaimedKeys = sessionData.keysClaimed,
                roomId = sessionData.roomId,
                sessionId = session.sessionIdentifier(),
                senderKey = sessionData.senderKey,
                algorithm = algorithm,
                sharedHistory = sessionData.sharedHistory
        )
    }.getOrNull()
}
