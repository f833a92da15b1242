/*
 * Maps MegolmSessionData to the string-keyed map of an export entry and back, field by field,
 * under the export's key names.
 */
package org.gallarel.android.sdk.internal.crypto

import org.gallarel.android.sdk.api.session.crypto.model.MegolmSessionData

/**
 * MegolmSessionData to and from the JSON of key export files.
 */
internal object MegolmSessionDataJson {
    /**
     * A null key chain or null claimed keys are written as empty collections, while the other null
     * fields stay as null entries.
     */
    fun toJson(data: MegolmSessionData): Map<String, Any?> = mapOf(
            "sender_claimed_ed25519_key" to data.senderClaimedEd25519Key,
            "forwarding_curve25519_key_chain" to data.forwardingCurve25519KeyChain.orEmpty(),
            "session_key" to data.sessionKey,
            "sender_claimed_keys" to data.senderClaimedKeys.orEmpty(),
            "room_id" to data.roomId,
            "session_id" to data.sessionId,
            "sender_key" to data.senderKey,
            "algorithm" to data.algorithm,
            "org.matrix.msc3061.shared_history" to data.sharedHistory
    )

    /**
     * Each as? yields null for a missing or differently typed value, and the collection casts
     * check only the outer type. A missing shared-history flag reads as false, and a null chain
     * that toJson wrote comes back as an empty list.
     */
    @Suppress("UNCHECKED_CAST")
    fun fromJson(json: Map<String, Any>): MegolmSessionData = MegolmSessionData(
            senderClaimedEd25519Key = json["sender_claimed_ed25519_key"] as? String,
            forwardingCurve25519KeyChain = json["forwarding_curve25519_key_chain"] as? List<String>,
            sessionKey = json["session_key"] as? String,
            senderClaimedKeys = json["sender_claimed_keys"] as? Map<String, String>,
            roomId = json["room_id"] as? String,
            sessionId = json["session_id"] as? String,
            senderKey = json["sender_key"] as? String,
            algorithm = json["algorithm"] as? String,
            sharedHistory = json["org.matrix.msc3061.shared_history"] as? Boolean ?: false
    )
}
