package org.gallarel.android.sdk.internal.crypto.model

import com.squareup.moshi.Json

/**
 * What the crypto store keeps beside a megolm inbound session (as JSON): where it came from, the
 * keys its sender claims, the chain of curve25519 keys that forwarded it, and whether it may be
 * shared with members who join later.
 */
data class InboundGroupSessionData(
        @Json(name = "room_id") val roomId: String? = null,
        @Json(name = "sender_key") val senderKey: String? = null,
        @Json(name = "keys_claimed") val keysClaimed: Map<String, String>? = null,
        @Json(name = "forwarding_curve25519_key_chain") val forwardingCurve25519KeyChain: List<String>? = emptyList(),
        @Json(name = "shared_history") val sharedHistory: Boolean = false,
        /** Whether the session came from a trusted source (this device, or a key shared directly). */
        @Json(name = "trusted") val trusted: Boolean? = null
)
