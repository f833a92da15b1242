/*
 * Handles incoming room key requests. onRoomKeyRequest checks a request and, for a verified own
 * device, exports the megolm session and wraps it in a forwarded-key event. It then encrypts that
 * event over an olm session, sends it to that one device and records the share in the store.
 * Requests from known, unblocked but unverified own devices are parked in a list, and
 * onDeviceVerified replays one device's parked requests once it is verified. The work runs on the
 * crypto dispatcher, and the Boolean result tells whether a key went out.
 */
package org.gallarel.android.sdk.internal.crypto

import kotlinx.coroutines.withContext
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers
import org.gallarel.android.sdk.api.auth.data.Credentials
import org.gallarel.android.sdk.api.crypto.MXCryptoConfig
import org.gallarel.android.sdk.api.session.crypto.model.MXUsersDevicesMap
import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.internal.crypto.actions.EnsureOlmSessionsForDevicesAction
import org.gallarel.android.sdk.internal.crypto.actions.MessageEncrypter
import org.gallarel.android.sdk.internal.crypto.store.IMXCryptoStore
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultSendToDeviceTask
import timber.log.Timber

/**
 * Answers m.room_key_request from this user's other devices: a verified device that asks for a
 * megolm session this device holds gets it as m.forwarded_room_key over olm. Requests of other
 * users and of unverified devices get nothing.
 */
internal class IncomingKeyRequestManager(
        private val credentials: Credentials,
        private val cryptoStore: IMXCryptoStore,
        private val ensureOlmSessionsForDevicesAction: EnsureOlmSessionsForDevicesAction,
        private val olmDevice: MXOlmDevice,
        private val cryptoConfig: MXCryptoConfig,
        private val messageEncrypter: MessageEncrypter,
        private val coroutineDispatchers: MatrixCoroutineDispatchers,
        private val sendToDeviceTask: DefaultSendToDeviceTask
) {
    /** Requests of own devices not verified yet, answered once they are. */
    private val waitingForTrust = ArrayList<Event>()

    /** A device of this user was verified: its earlier requests are answered now. */
    suspend fun onDeviceVerified(deviceId: String) {
        // Matching events are taken out under the lock but answered after it, since
        // onRoomKeyRequest suspends. An event whose device is still unverified by then is parked
        // again.
        val waiting = synchronized(waitingForTrust) {
            waitingForTrust.filter { it.content?.get("requesting_device_id") == deviceId }.also { waitingForTrust.removeAll(it) }
        }
        waiting.forEach { onRoomKeyRequest(it) }
    }

    /** Returns whether the key was sent. */
    @Suppress("UNCHECKED_CAST")
    suspend fun onRoomKeyRequest(event: Event): Boolean = withContext(coroutineDispatchers.crypto) {
        val content = event.content ?: return@withContext false
        // Any action other than "request" returns false.
        if (content["action"] != ACTION_REQUEST) return@withContext false
        val deviceId = content["requesting_device_id"] as? String ?: return@withContext false
        val body = content["body"] as? Map<String, Any> ?: return@withContext false
        val roomId = body["room_id"] as? String ?: return@withContext false
        val sessionId = body["session_id"] as? String ?: return@withContext false
        val senderKey = body["sender_key"] as? String ?: return@withContext false
        // Keys go only to this user's own other devices: a request from another user, or one
        // naming this device itself, is dropped.
        if (event.senderId != credentials.userId || deviceId == credentials.deviceId) return@withContext false
        val device = cryptoStore.getUserDevice(credentials.userId, deviceId)
        if (device == null || !device.isVerified || device.isBlocked) {
            Timber.w("## onRoomKeyRequest() : $deviceId is not a verified device, no key for it")
            // Unknown and blocked devices are not parked. A device that asks twice before
            // verification is parked twice and answered twice.
            if (device != null && !device.isBlocked) synchronized(waitingForTrust) { waitingForTrust.add(event) }
            return@withContext false
        }
        // Any failure to get the session, including a session of another room, gives false instead
        // of an exception.
        val session = runCatching { olmDevice.getInboundGroupSession(sessionId, senderKey, roomId) }.getOrNull() ?: return@withContext false
        val exported = session.exportKeys() ?: return@withContext false
        val forwarded = mapOf(
                "type" to EVENT_TYPE_FORWARDED_ROOM_KEY,
                "content" to mapOf(
                        "algorithm" to MXCRYPTO_ALGORITHM_MEGOLM,
                        "room_id" to roomId,
                        "sender_key" to senderKey,
                        "session_id" to sessionId,
                        "session_key" to exported.sessionKey.orEmpty(),
                        "sender_claimed_ed25519_key" to exported.senderClaimedEd25519Key.orEmpty(),
                        "forwarding_curve25519_key_chain" to exported.forwardingCurve25519KeyChain.orEmpty(),
                        "org.matrix.msc3061.shared_history" to exported.sharedHistory
                )
        )
        // Asks for an olm session with this single device; if none comes back with a session id,
        // nothing is sent and false is returned.
        val olmSession = ensureOlmSessionsForDevicesAction.handle(mapOf(credentials.userId to listOf(device))).getObject(credentials.userId, deviceId)
        if (olmSession?.sessionId == null) return@withContext false
        val contentMap = MXUsersDevicesMap<Any>()
        // The forwarded event is encrypted for this device only and addressed under this user's id
        // and that device id.
        contentMap.setObject(credentials.userId, deviceId, messageEncrypter.encryptMessage(forwarded, listOf(device)))
        sendToDeviceTask.execute(DefaultSendToDeviceTask.Params(EVENT_TYPE_ENCRYPTED, contentMap))
        // Saved only after the send returns, so if the send throws, no record is kept. The record
        // holds the session's first known index.
        cryptoStore.saveForwardKeyAuditTrail(roomId, sessionId, senderKey, credentials.userId, deviceId, session.session.firstKnownIndex)
        true
    }

    /**
     * Wire values for the action and the event types used above.
     */
    companion object {
        const val ACTION_REQUEST = "request"
        const val EVENT_TYPE_FORWARDED_ROOM_KEY = "m.forwarded_room_key"
        const val EVENT_TYPE_ENCRYPTED = "m.room.encrypted"
    }
}
