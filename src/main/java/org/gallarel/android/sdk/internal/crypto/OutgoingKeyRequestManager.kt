package org.gallarel.android.sdk.internal.crypto

import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers
import org.gallarel.android.sdk.api.crypto.MXCryptoConfig
import org.gallarel.android.sdk.api.session.crypto.OutgoingKeyRequest
import org.gallarel.android.sdk.api.session.crypto.OutgoingRoomKeyRequestState
import org.gallarel.android.sdk.api.session.crypto.model.MXUsersDevicesMap
import org.gallarel.android.sdk.api.session.crypto.model.RoomKeyRequestBody
import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.internal.crypto.store.IMXCryptoStore
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultSendToDeviceTask
import timber.log.Timber
import java.util.UUID

/**
 * Asks for the keys of megolm sessions this device can't decrypt: first from the key backup,
 * then with m.room_key_request to this user's other devices (and the sender's device, unless
 * the config limits requests to own devices). A request is sent once; the key that answers it
 * cancels it at the others.
 */
internal class OutgoingKeyRequestManager(
        private val sessionId: String,
        private val myUserId: String,
        private val cryptoStore: IMXCryptoStore,
        private val coroutineDispatchers: MatrixCoroutineDispatchers,
        private val cryptoConfig: MXCryptoConfig,
        private val inboundGroupSessionStore: InboundGroupSessionStore,
        private val sendToDeviceTask: DefaultSendToDeviceTask,
        private val deviceListManager: DeviceListManager,
        private val perSessionBackupQueryRateLimiter: PerSessionBackupQueryRateLimiter
) {
    /** The key of an undecryptable megolm event; force sends the request again. */
    suspend fun requestKeyForEvent(event: Event, force: Boolean) {
        val content = event.content ?: return
        val roomId = event.roomId ?: return
        val sessionId = content["session_id"] as? String ?: return
        val senderKey = content["sender_key"] as? String ?: return
        if (inboundGroupSessionStore.getInboundGroupSession(sessionId, senderKey)?.roomId == roomId) return
        if (perSessionBackupQueryRateLimiter.tryFromBackupIfPossible(sessionId, roomId)) return

        val recipients = LinkedHashMap<String, List<String>>()
        recipients[myUserId] = listOf("*")
        val senderDevice = content["device_id"] as? String
        if (!cryptoConfig.limitRoomKeyRequestsToMyDevices && event.senderId != null && event.senderId != myUserId && senderDevice != null) {
            recipients[event.senderId] = listOf(senderDevice)
        }
        val body = RoomKeyRequestBody(algorithm = content["algorithm"] as? String, roomId = roomId, senderKey = senderKey, sessionId = sessionId)
        val request = cryptoStore.getOrAddOutgoingRoomKeyRequest(body, recipients, 0) ?: return
        if (request.state == OutgoingRoomKeyRequestState.SENT && !force) return
        send(request, ACTION_REQUEST)
    }

    /**
     * A forwarded key arrived from fromDevice of userId; returns whether this device asked for
     * it (keys nobody asked for are not taken). The request is cancelled at the other devices.
     */
    suspend fun onRoomKeyForwarded(body: RoomKeyRequestBody, userId: String?, fromDevice: String?): Boolean {
        val request = cryptoStore.getOutgoingRoomKeyRequest(body) ?: return false
        val askedFrom = request.recipients[userId] ?: return false
        if ("*" !in askedFrom && fromDevice !in askedFrom) return false
        runCatching { send(request, ACTION_CANCELLATION) }.onFailure { Timber.w(it, "## onRoomKeyForwarded() : cancellation not sent") }
        cryptoStore.deleteOutgoingRoomKeyRequest(request.requestId)
        return true
    }

    /** A key imported (from a file or the backup) makes the requests for it needless. */
    fun onRoomKeyImported(roomId: String?, senderKey: String?, sessionId: String?) {
        val body = RoomKeyRequestBody(MXCRYPTO_ALGORITHM_MEGOLM, roomId, senderKey, sessionId)
        cryptoStore.getOutgoingRoomKeyRequest(body)?.let { cryptoStore.deleteOutgoingRoomKeyRequest(it.requestId) }
    }

    /** The requests not answered yet. */
    fun getOutgoingRequests(): List<OutgoingKeyRequest> = cryptoStore.getOutgoingRoomKeyRequests(OutgoingRoomKeyRequestState.pendingStates())

    private suspend fun send(request: OutgoingKeyRequest, action: String) {
        val content = HashMap<String, Any>()
        content["action"] = action
        content["requesting_device_id"] = cryptoStore.getDeviceId().orEmpty()
        content["request_id"] = request.requestId
        if (action == ACTION_REQUEST) {
            val body = request.requestBody ?: return
            content["body"] = mapOf("algorithm" to body.algorithm, "room_id" to body.roomId, "sender_key" to body.senderKey, "session_id" to body.sessionId)
        }
        val contentMap = MXUsersDevicesMap<Any>()
        request.recipients.forEach { (userId, devices) -> devices.forEach { contentMap.setObject(userId, it, content) } }
        sendToDeviceTask.execute(DefaultSendToDeviceTask.Params(EVENT_TYPE_ROOM_KEY_REQUEST, contentMap, request.requestId + action + UUID.randomUUID()))
        val state = if (action == ACTION_REQUEST) OutgoingRoomKeyRequestState.SENT else OutgoingRoomKeyRequestState.SENT_THEN_CANCELED
        cryptoStore.updateOutgoingRoomKeyRequestState(request.requestId, state)
    }

    companion object {
        const val EVENT_TYPE_ROOM_KEY_REQUEST = "m.room_key_request"
        const val ACTION_REQUEST = "request"
        const val ACTION_CANCELLATION = "request_cancellation"
    }
}
