package org.gallarel.android.sdk.internal.crypto

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers
import org.gallarel.android.sdk.api.auth.data.Credentials
import org.gallarel.android.sdk.api.session.crypto.model.MXUsersDevicesMap
import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.internal.crypto.actions.EnsureOlmSessionsForDevicesAction
import org.gallarel.android.sdk.internal.crypto.actions.MessageEncrypter
import org.gallarel.android.sdk.internal.crypto.keysbackup.RecoveryKey
import org.gallarel.android.sdk.internal.crypto.store.IMXCryptoStore
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultSendToDeviceTask
import timber.log.Timber
import java.util.Base64
import java.util.UUID

/**
 * Secret sharing between this user's devices (m.secret.request / m.secret.send): a new device
 * asks for the cross-signing private keys or the key backup key, and a device that holds them
 * answers over olm, to verified devices of the same user only.
 */
internal class SecretShareManager(
        private val credentials: Credentials,
        private val cryptoStore: IMXCryptoStore,
        private val cryptoCoroutineScope: CoroutineScope,
        private val messageEncrypter: MessageEncrypter,
        private val ensureOlmSessionsForDevicesAction: EnsureOlmSessionsForDevicesAction,
        private val sendToDeviceTask: DefaultSendToDeviceTask,
        private val coroutineDispatchers: MatrixCoroutineDispatchers
) {
    /** Request id to secret name, of the requests this device sent. */
    private val outgoingRequests = HashMap<String, String>()

    /** Asks this user's other devices for a secret; returns the request id. */
    suspend fun requestSecretTo(secretName: String): String {
        val requestId = UUID.randomUUID().toString()
        synchronized(outgoingRequests) { outgoingRequests[requestId] = secretName }
        val content = mapOf("name" to secretName, "action" to ACTION_REQUEST, "requesting_device_id" to credentials.deviceId.orEmpty(), "request_id" to requestId)
        val contentMap = MXUsersDevicesMap<Any>().apply { setObject(credentials.userId, "*", content) }
        sendToDeviceTask.execute(DefaultSendToDeviceTask.Params(EVENT_TYPE_SECRET_REQUEST, contentMap, requestId))
        return requestId
    }

    /** A clear m.secret.request: answered when it comes from a verified device of this user and the secret is known. */
    suspend fun handleSecretRequest(event: Event): Boolean = withContext(coroutineDispatchers.crypto) {
        val content = event.content ?: return@withContext false
        if (content["action"] != ACTION_REQUEST) return@withContext false
        val deviceId = content["requesting_device_id"] as? String ?: return@withContext false
        val requestId = content["request_id"] as? String ?: return@withContext false
        val secretName = content["name"] as? String ?: return@withContext false
        if (event.senderId != credentials.userId || deviceId == credentials.deviceId) return@withContext false
        val device = cryptoStore.getUserDevice(credentials.userId, deviceId)
        if (device == null || !device.isVerified || device.isBlocked) {
            Timber.w("## handleSecretRequest() : $deviceId is not a verified device of this user")
            return@withContext false
        }
        val secret = knownSecret(secretName) ?: return@withContext false
        val sessions = ensureOlmSessionsForDevicesAction.handle(mapOf(credentials.userId to listOf(device)))
        if (sessions.getObject(credentials.userId, deviceId)?.sessionId == null) return@withContext false
        val payload = mapOf("type" to EVENT_TYPE_SECRET_SEND, "content" to mapOf("request_id" to requestId, "secret" to secret))
        val contentMap = MXUsersDevicesMap<Any>().apply { setObject(credentials.userId, deviceId, messageEncrypter.encryptMessage(payload, listOf(device))) }
        sendToDeviceTask.execute(DefaultSendToDeviceTask.Params("m.room.encrypted", contentMap))
        true
    }

    /**
     * The decrypted payload of an m.secret.send from senderId's device of the curve25519 key senderKey:
     * the secret name and value when it answers a request of this device from a verified device of this user, else null.
     */
    @Suppress("UNCHECKED_CAST")
    fun onSecretSendReceived(senderId: String?, senderKey: String?, clearEvent: Map<String, Any>): Pair<String, String>? {
        if (clearEvent["type"] != EVENT_TYPE_SECRET_SEND || senderId != credentials.userId) return null
        val content = clearEvent["content"] as? Map<String, Any> ?: return null
        val requestId = content["request_id"] as? String ?: return null
        val secret = content["secret"] as? String ?: return null
        val device = senderKey?.let { cryptoStore.deviceWithIdentityKey(it) }
        if (device == null || device.userId != credentials.userId || !device.isVerified || device.isBlocked) return null
        val name = synchronized(outgoingRequests) { outgoingRequests.remove(requestId) } ?: return null
        return name to secret
    }

    /** The secrets this device can give: the cross-signing private keys and the key backup key. */
    private fun knownSecret(name: String): String? = when (name) {
        MASTER_KEY_SSSS_NAME -> cryptoStore.getCrossSigningPrivateKeys()?.master
        SELF_SIGNING_KEY_SSSS_NAME -> cryptoStore.getCrossSigningPrivateKeys()?.selfSigned
        USER_SIGNING_KEY_SSSS_NAME -> cryptoStore.getCrossSigningPrivateKeys()?.user
        KEYBACKUP_SECRET_SSSS_NAME -> cryptoStore.getKeyBackupRecoveryKeyInfo()?.recoveryKey
                ?.let { RecoveryKey.extractCurveKeyFromRecoveryKey(it) }
                ?.let { Base64.getEncoder().encodeToString(it) }
        else -> null
    }

    companion object {
        const val EVENT_TYPE_SECRET_REQUEST = "m.secret.request"
        const val EVENT_TYPE_SECRET_SEND = "m.secret.send"
        const val ACTION_REQUEST = "request"
        const val MASTER_KEY_SSSS_NAME = "m.cross_signing.master"
        const val SELF_SIGNING_KEY_SSSS_NAME = "m.cross_signing.self_signing"
        const val USER_SIGNING_KEY_SSSS_NAME = "m.cross_signing.user_signing"
        const val KEYBACKUP_SECRET_SSSS_NAME = "m.megolm_backup.v1"
    }
}
