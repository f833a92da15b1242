package org.gallarel.android.sdk.api.session.crypto.model

import org.gallarel.android.sdk.api.session.crypto.crosssigning.DeviceTrustLevel

/**
 * A device of a user as the crypto layer knows it: its keys and algorithms, their signatures,
 * whether it is blocked, and how it is trusted.
 */
data class CryptoDeviceInfo(
        val deviceId: String,
        val userId: String,
        val algorithms: List<String>? = null,
        /** "algorithm:deviceId" to base64 public key. */
        val keys: Map<String, String>? = null,
        val signatures: Map<String, Map<String, String>>? = null,
        val unsigned: UnsignedDeviceInfo? = null,
        var trustLevel: DeviceTrustLevel? = null,
        var isBlocked: Boolean = false,
        val firstTimeSeenLocalTs: Long? = null
) {
    val isVerified: Boolean
        get() = trustLevel?.isVerified() == true

    val isUnknown: Boolean
        get() = trustLevel == null

    /** The curve25519 identity key. */
    fun identityKey(): String? = keys?.get("curve25519:$deviceId")

    /** The ed25519 fingerprint key. */
    fun fingerprint(): String? = keys?.get("ed25519:$deviceId")

    fun displayName(): String? = unsigned?.deviceDisplayName

    /** The JSON object that the device's own signature covers. */
    fun signalableJSONDictionary(): Map<String, Any> {
        val map = HashMap<String, Any>()
        map["device_id"] = deviceId
        map["user_id"] = userId
        algorithms?.let { map["algorithms"] = it }
        keys?.let { map["keys"] = it }
        return map
    }
}
