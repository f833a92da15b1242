package org.gallarel.android.sdk.internal.crypto

import org.gallarel.android.sdk.api.auth.data.Credentials

/**
 * Signs JSON objects with this device's ed25519 key.
 */
internal class ObjectSigner(
        private val credentials: Credentials,
        private val olmDevice: MXOlmDevice
) {
    /** The signatures member to put into the signed object: user id to key id to signature. */
    fun signObject(strToSign: String): Map<String, Map<String, String>> {
        val signature = olmDevice.signMessage(strToSign) ?: return emptyMap()
        return mapOf(credentials.userId to mapOf("ed25519:" + credentials.deviceId to signature))
    }
}
