package org.gallarel.android.sdk.internal.crypto.actions

import org.gallarel.android.sdk.api.session.crypto.model.CryptoDeviceInfo
import org.gallarel.android.sdk.internal.crypto.CryptoJson
import org.gallarel.android.sdk.internal.crypto.MXCRYPTO_ALGORITHM_OLM
import org.gallarel.android.sdk.internal.crypto.MXOlmDevice
import org.gallarel.android.sdk.internal.crypto.model.rest.EncryptedMessage
import timber.log.Timber

/**
 * Encrypts a payload with olm for a list of devices of one or more users, as an
 * m.room.encrypted to-device content.
 */
internal class MessageEncrypter(
        private val userId: String,
        private val deviceId: String,
        private val olmDevice: MXOlmDevice
) {
    /**
     * payloadFields gets the sender, the recipient and both keys added, as olm payloads carry
     * them against forwarding attacks.
     */
    fun encryptMessage(payloadFields: Map<String, Any>, deviceInfos: List<CryptoDeviceInfo>): EncryptedMessage {
        val payloadJson = payloadFields.toMutableMap()
        payloadJson["sender"] = userId
        payloadJson["sender_device"] = deviceId
        // The ed25519 key of this device, so the recipient can tie the message to the device.
        olmDevice.deviceEd25519Key?.let { payloadJson["keys"] = mapOf("ed25519" to it) }

        val ciphertext = HashMap<String, Any>()
        for (deviceInfo in deviceInfos) {
            val identityKey = deviceInfo.identityKey() ?: continue
            val sessionId = olmDevice.getSessionId(identityKey)
            if (sessionId == null) {
                Timber.w("## encryptMessage() : no olm session with ${deviceInfo.userId}|${deviceInfo.deviceId}")
                continue
            }
            payloadJson["recipient"] = deviceInfo.userId
            payloadJson["recipient_keys"] = mapOf("ed25519" to deviceInfo.fingerprint().orEmpty())
            olmDevice.encryptMessage(identityKey, sessionId, CryptoJson.canonical(payloadJson))?.let {
                ciphertext[identityKey] = it
            }
        }
        return EncryptedMessage(
                algorithm = MXCRYPTO_ALGORITHM_OLM,
                senderKey = olmDevice.deviceCurve25519Key,
                cipherText = ciphertext
        )
    }
}
