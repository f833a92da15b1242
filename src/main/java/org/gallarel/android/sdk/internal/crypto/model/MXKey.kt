/*
 * Splits a claimed key's "type:id" name into its type and key id, keeps its key value and
 * signatures, and looks up a signature by user and signing key.
 */
package org.gallarel.android.sdk.internal.crypto.model

/**
 * A one-time or fallback key of a device, as /keys/claim returns it: "signed_curve25519:<id>"
 * to {"key": ..., "signatures": ...}.
 */
data class MXKey(
        val type: String,
        val keyId: String,
        val value: String,
        val signatures: Map<String, Map<String, String>>?
) {
    fun signalableJSONDictionary(): Map<String, Any> = mapOf("key" to value)

    fun signatureForUserId(userId: String, signkey: String): String? = signatures?.get(userId)?.get(signkey)

    companion object {
        const val KEY_CURVE_25519_TYPE = "curve25519"
        const val KEY_SIGNED_CURVE_25519_TYPE = "signed_curve25519"

        @Suppress("UNCHECKED_CAST")
        fun from(map: Map<String, Map<String, Any>>?): MXKey? {
            // Only the first entry is read; a null or empty map gives null.
            val (typeAndId, content) = map?.entries?.firstOrNull() ?: return null
            // limit = 2 keeps any later colons in the id: "signed_curve25519:AB:C" gives type
            // "signed_curve25519" and id "AB:C".
            val parts = typeAndId.split(":", limit = 2)
            if (parts.size != 2) return null
            val value = content["key"] as? String ?: return null
            return MXKey(parts[0], parts[1], value, content["signatures"] as? Map<String, Map<String, String>>)
        }
    }
}
