package org.gallarel.android.sdk.api.session.crypto.model

/**
 * The clear event of a decrypted room event, with the claims about its sender.
 */
data class MXEventDecryptionResult(
        val clearEvent: Map<String, Any>,
        val senderCurve25519Key: String? = null,
        val claimedEd25519Key: String? = null,
        val forwardingCurve25519KeyChain: List<String> = emptyList(),
        val isSafe: Boolean = false
)
