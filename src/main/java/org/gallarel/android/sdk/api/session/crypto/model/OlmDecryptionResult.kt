package org.gallarel.android.sdk.api.session.crypto.model

import com.squareup.moshi.JsonClass

/**
 * A decrypted megolm or olm payload: the clear event as JSON, and what is known of its sender's
 * keys.
 */
@JsonClass(generateAdapter = true)
data class OlmDecryptionResult(
        val payload: Map<String, Any>? = null,
        /** The keys that the sender of the event claims to own ("ed25519" to key). */
        val keysClaimed: Map<String, String>? = null,
        /** The curve25519 key of the device that encrypted the event. */
        val senderKey: String? = null,
        /** Curve25519 keys of the devices that forwarded the room key, in order. */
        val forwardingCurve25519KeyChain: List<String>? = null,
        /** Whether the key came from a trusted source (own device, or shared directly). */
        val isSafe: Boolean? = null
)
