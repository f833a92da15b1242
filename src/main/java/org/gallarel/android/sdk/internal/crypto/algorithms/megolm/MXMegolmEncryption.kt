/*
 * encryptEventContent runs on the crypto dispatcher and takes three steps in order: choose the
 * devices, ensure the outbound session and share its key, then encrypt. Sharing comes before
 * encryption, so the key is sent before any event made with it is returned. outboundSession caches
 * the current megolm session id, its creation time and a use count. When the cache is empty it is
 * refilled from the olm device's restored session, and when limits are reached a new session
 * replaces it. Devices that got the key are marked in the crypto store, so later calls send the
 * key only to devices not yet marked.
 */
package org.gallarel.android.sdk.internal.crypto.algorithms.megolm

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers
import org.gallarel.android.sdk.api.session.crypto.MXCryptoError
import org.gallarel.android.sdk.api.session.crypto.model.CryptoDeviceInfo
import org.gallarel.android.sdk.api.session.crypto.model.MXUsersDevicesMap
import org.gallarel.android.sdk.internal.crypto.CryptoJson
import org.gallarel.android.sdk.internal.crypto.DeviceListManager
import org.gallarel.android.sdk.internal.crypto.MXCRYPTO_ALGORITHM_MEGOLM
import org.gallarel.android.sdk.internal.crypto.MXOlmDevice
import org.gallarel.android.sdk.internal.crypto.actions.EnsureOlmSessionsForDevicesAction
import org.gallarel.android.sdk.internal.crypto.actions.MessageEncrypter
import org.gallarel.android.sdk.internal.crypto.algorithms.IMXEncrypting
import org.gallarel.android.sdk.internal.crypto.keysbackup.DefaultKeysBackupService
import org.gallarel.android.sdk.internal.crypto.repository.WarnOnUnknownDeviceRepository
import org.gallarel.android.sdk.internal.crypto.store.IMXCryptoStore
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultSendToDeviceTask
import org.gallarel.android.sdk.internal.util.time.DefaultClock
import timber.log.Timber

/**
 * Encrypts a room's messages with megolm: keeps an outbound session per room, rotated after a
 * week or 100 messages, shares its key over olm with each room device that lacks it (blocked and,
 * where the room says so, unverified devices left out), then encrypts the event.
 */
internal class MXMegolmEncryption(
        private val roomId: String,
        private val olmDevice: MXOlmDevice,
        private val defaultKeysBackupService: DefaultKeysBackupService,
        private val cryptoStore: IMXCryptoStore,
        private val deviceListManager: DeviceListManager,
        private val ensureOlmSessionsForDevicesAction: EnsureOlmSessionsForDevicesAction,
        private val myUserId: String,
        private val myDeviceId: String,
        private val sendToDeviceTask: DefaultSendToDeviceTask,
        private val messageEncrypter: MessageEncrypter,
        private val warnOnUnknownDevicesRepository: WarnOnUnknownDeviceRepository,
        private val coroutineDispatchers: MatrixCoroutineDispatchers,
        private val cryptoCoroutineScope: CoroutineScope,
        private val clock: DefaultClock
) : IMXEncrypting {

    /**
     * ROTATION_MESSAGES and ROTATION_PERIOD_MS are both checked, and whichever limit is reached
     * first forces rotation. For example, a session is replaced after 100 uses or after
     * 604,800,000 ms since creationTime.
     */
    private class OutboundSession(val sessionId: String, val creationTime: Long, var useCount: Int = 0) {
        fun needsRotation(now: Long) = useCount >= ROTATION_MESSAGES || now - creationTime >= ROTATION_PERIOD_MS
    }

    /**
     * The cache lives only in memory. It is null after construction or discardSessionKey and is
     * then rebuilt in ensureOutboundSession.
     */
    private var outboundSession: OutboundSession? = null

    override suspend fun encryptEventContent(eventContent: Map<String, Any>, eventType: String, userIds: List<String>): Map<String, Any> =
            withContext(coroutineDispatchers.crypto) {
                val devices = getDevicesInRoom(userIds)
                val session = ensureOutboundSession(devices)
                encryptContent(session, eventType, eventContent)
            }

    /**
     * This clears both the cached session and the olm device's outbound session for the room, so
     * the next encryptEventContent cannot reuse the cached one.
     */
    override fun discardSessionKey() {
        outboundSession = null
        olmDevice.discardOutboundGroupSessionForRoom(roomId)
    }

    /** The devices to share the room key with: known, not blocked, and verified if required. */
    private suspend fun getDevicesInRoom(userIds: List<String>): MXUsersDevicesMap<CryptoDeviceInfo> {
        val keys = deviceListManager.downloadKeys(userIds, false)
        // Unverified devices are left out if either the global setting or this room's setting asks
        // for it.
        val onlyVerified = cryptoStore.getGlobalBlacklistUnverifiedDevices() || cryptoStore.getBlockUnverifiedDevices(roomId)
        val devices = MXUsersDevicesMap<CryptoDeviceInfo>()
        for (userId in keys.userIds) {
            for (deviceId in keys.getUserDeviceIds(userId).orEmpty()) {
                val device = keys.getObject(userId, deviceId) ?: continue
                // This device itself is skipped, recognised by its curve25519 identity key.
                if (device.identityKey() == olmDevice.deviceCurve25519Key) continue
                // Blocked devices are always left out. Unverified ones are left out only when
                // onlyVerified is true.
                if (device.isBlocked || (onlyVerified && !device.isVerified)) continue
                devices.setObject(userId, deviceId, device)
            }
        }
        return devices
    }

    private suspend fun ensureOutboundSession(devices: MXUsersDevicesMap<CryptoDeviceInfo>): OutboundSession {
        var session = outboundSession
        if (session == null) {
            olmDevice.restoreOutboundGroupSessionForRoom(roomId)?.let { restoredId ->
                val stored = cryptoStore.getCurrentOutboundGroupSessionForRoom(roomId)
                // A restored session takes its creation time from the store, or the current time
                // if the store has none. Its message index becomes the use count. For example, a
                // session restored at index 40 rotates after 60 more messages.
                session = OutboundSession(restoredId, stored?.creationTime ?: clock.epochMillis(), olmDevice.getMessageIndex(restoredId))
            }
        }
        // A just-restored session past either limit is rotated here too, before it is ever used
        // again.
        if (session == null || session!!.needsRotation(clock.epochMillis())) {
            // A null session id from the olm device fails the whole encryption with
            // UNABLE_TO_ENCRYPT.
            val sessionId = olmDevice.createOutboundGroupSessionForRoom(roomId)
                    ?: throw MXCryptoError.Base(MXCryptoError.ErrorType.UNABLE_TO_ENCRYPT, "Cannot create an outbound session")
            // The sender can read its own messages: it keeps the inbound side too.
            olmDevice.addInboundGroupSession(
                    sessionId = sessionId,
                    sessionKey = olmDevice.getSessionKey(sessionId)!!,
                    roomId = roomId,
                    senderKey = olmDevice.deviceCurve25519Key!!,
                    forwardingCurve25519KeyChain = emptyList(),
                    keysClaimed = mapOf("ed25519" to olmDevice.deviceEd25519Key!!),
                    exportFormat = false,
                    sharedHistory = cryptoStore.shouldShareHistory(roomId),
                    trusted = true
            )
            // A new session starts with useCount 0 and the current time.
            session = OutboundSession(sessionId, clock.epochMillis())
            // This runs after the inbound copy was added, so the new session is already stored
            // when the backup is asked to run.
            defaultKeysBackupService.maybeBackupKeys()
        }
        // outboundSession is set before sharing. If sending fails, this session is kept, and the
        // next call retries sharing with the devices not yet marked.
        val current = session!!
        outboundSession = current
        shareKeyWithDevicesWithoutIt(current, devices)
        return current
    }

    private suspend fun shareKeyWithDevicesWithoutIt(session: OutboundSession, devices: MXUsersDevicesMap<CryptoDeviceInfo>) {
        // Devices marked as shared in earlier calls for this session are not sent the key again.
        val sharedWith = cryptoStore.getSharedWithInfo(roomId, session.sessionId)
        val toShare = HashMap<String, MutableList<CryptoDeviceInfo>>()
        for (userId in devices.userIds) {
            for (deviceId in devices.getUserDeviceIds(userId).orEmpty()) {
                if (sharedWith.getObject(userId, deviceId) == null) {
                    toShare.getOrPut(userId) { mutableListOf() }.add(devices.getObject(userId, deviceId)!!)
                }
            }
        }
        if (toShare.isEmpty()) return

        // The same index goes into the key content and the shared marks. A device that receives
        // the key now can decrypt from this message index on, but not earlier messages.
        val chainIndex = olmDevice.getMessageIndex(session.sessionId)
        val roomKey = mapOf(
                "type" to "m.room_key",
                "content" to mapOf(
                        "algorithm" to MXCRYPTO_ALGORITHM_MEGOLM,
                        "room_id" to roomId,
                        "session_id" to session.sessionId,
                        "session_key" to olmDevice.getSessionKey(session.sessionId)!!,
                        "chain_index" to chainIndex,
                        "org.matrix.msc3061.shared_history" to cryptoStore.shouldShareHistory(roomId)
                )
        )
        // Devices whose olm session could not be set up come back with a null sessionId and are
        // skipped below, so they do not get the key.
        val sessions = ensureOlmSessionsForDevicesAction.handle(toShare)
        val contentMap = MXUsersDevicesMap<Any>()
        val sharedDevices = ArrayList<CryptoDeviceInfo>()
        for (userId in sessions.userIds) {
            for (deviceId in sessions.getUserDeviceIds(userId).orEmpty()) {
                val result = sessions.getObject(userId, deviceId) ?: continue
                if (result.sessionId == null) continue
                // Each device gets its own olm message, and contentMap holds one entry per device.
                contentMap.setObject(userId, deviceId, messageEncrypter.encryptMessage(roomKey, listOf(result.deviceInfo)))
                sharedDevices.add(result.deviceInfo)
            }
        }
        // If no device has an olm session, nothing is sent and nothing is marked.
        if (contentMap.isEmpty) return
        try {
            // Devices are marked as shared only after the send succeeds. On failure the error is
            // rethrown, so encryptEventContent fails before any event is encrypted.
            sendToDeviceTask.execute(DefaultSendToDeviceTask.Params("m.room.encrypted", contentMap))
            sharedDevices.forEach {
                cryptoStore.markedSessionAsShared(chainIndex, roomId, session.sessionId, it.userId, it.deviceId, it.identityKey())
            }
        } catch (failure: Throwable) {
            Timber.e(failure, "## shareKey() : sending the room key failed")
            throw failure
        }
    }

    private fun encryptContent(session: OutboundSession, eventType: String, eventContent: Map<String, Any>): Map<String, Any> {
        // room_id and type travel inside the ciphertext. decryptMegolmEvent compares that room_id
        // with the event's room.
        val payload = mapOf("room_id" to roomId, "type" to eventType, "content" to eventContent)
        val ciphertext = olmDevice.encryptGroupMessage(session.sessionId, CryptoJson.canonical(payload), roomId)
                ?: throw MXCryptoError.Base(MXCryptoError.ErrorType.UNABLE_TO_ENCRYPT, "Megolm encryption failed")
        // The count goes up only after a successful encryption. For example, the 100th use makes
        // needsRotation true on the next call.
        session.useCount++
        return mapOf(
                "algorithm" to MXCRYPTO_ALGORITHM_MEGOLM,
                "sender_key" to olmDevice.deviceCurve25519Key!!,
                "ciphertext" to ciphertext,
                "session_id" to session.sessionId,
                "device_id" to myDeviceId
        )
    }

    companion object {
        const val ROTATION_MESSAGES = 100
        /**
         * 7 × 24 × 3600 × 1000 = 604,800,000 ms, which is seven days.
         */
        const val ROTATION_PERIOD_MS = 7 * 24 * 3600 * 1000L
    }
}
