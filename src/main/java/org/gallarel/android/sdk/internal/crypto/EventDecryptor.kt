/*
 * Picks a decryptor from the event's algorithm field and runs it on the crypto dispatcher.
 * decryptEventAndSaveResult attaches the clear content to the event. An olm BAD_ENCRYPTED_MESSAGE
 * failure starts a background job that finds the sending device by its curve25519 key, downloading
 * the sender's devices if needed. The job then forces a new olm session and sends that device an
 * encrypted dummy. The lastNewSessionForcedDates map, shared across calls and guarded by a lock,
 * limits this to once per hour per sender key.
 */
package org.gallarel.android.sdk.internal.crypto

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers
import org.gallarel.android.sdk.api.session.crypto.MXCryptoError
import org.gallarel.android.sdk.api.session.crypto.model.MXEventDecryptionResult
import org.gallarel.android.sdk.api.session.crypto.model.MXUsersDevicesMap
import org.gallarel.android.sdk.api.session.crypto.model.OlmDecryptionResult
import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.internal.crypto.actions.EnsureOlmSessionsForDevicesAction
import org.gallarel.android.sdk.internal.crypto.actions.MessageEncrypter
import org.gallarel.android.sdk.internal.crypto.store.IMXCryptoStore
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultSendToDeviceTask
import timber.log.Timber

/**
 * Decrypts events with the decryptor of their algorithm. An olm message that no session of its
 * sender can open means that session is wedged: a new one is made and announced with an
 * encrypted m.dummy, at most once an hour a sender key.
 */
internal class EventDecryptor(
        private val cryptoCoroutineScope: CoroutineScope,
        private val coroutineDispatchers: MatrixCoroutineDispatchers,
        private val roomDecryptorProvider: RoomDecryptorProvider,
        private val messageEncrypter: MessageEncrypter,
        private val sendToDeviceTask: DefaultSendToDeviceTask,
        private val deviceListManager: DeviceListManager,
        private val ensureOlmSessionsForDevicesAction: EnsureOlmSessionsForDevicesAction,
        private val cryptoStore: IMXCryptoStore,
) {
    /** Sender key to when its wedged session was last replaced. */
    private val lastNewSessionForcedDates = HashMap<String, Long>()

    suspend fun decryptEvent(event: Event, timeline: String): MXEventDecryptionResult {
        val algorithm = event.content?.get("algorithm") as? String
        // When no decryptor is returned for the algorithm, which is null if the field is missing
        // or not a string, the event fails with UNABLE_TO_DECRYPT before the switch to the crypto
        // dispatcher.
        val decryptor = roomDecryptorProvider.getOrCreateRoomDecryptor(algorithm)
                ?: throw MXCryptoError.Base(MXCryptoError.ErrorType.UNABLE_TO_DECRYPT, String.format(MXCryptoError.UNABLE_TO_DECRYPT_REASON, algorithm))
        return withContext(coroutineDispatchers.crypto) {
            try {
                decryptor.decryptEvent(event, timeline)
            } catch (error: MXCryptoError.Base) {
                // Only olm failures of type BAD_ENCRYPTED_MESSAGE schedule a replacement. Other
                // algorithms and error types are just rethrown.
                if (algorithm == MXCRYPTO_ALGORITHM_OLM && error.errorType == MXCryptoError.ErrorType.BAD_ENCRYPTED_MESSAGE) {
                    // A missing sender or sender key becomes an empty string. An empty key makes
                    // markOlmSessionForUnwedging return without doing anything.
                    markOlmSessionForUnwedging(event.senderId ?: "", event.content?.get("sender_key") as? String ?: "")
                }
                // Rethrown whether or not a replacement was scheduled, so the caller still sees
                // the failure.
                throw error
            }
        }
    }

    /** Decrypts the event and keeps the clear result on it; a failure leaves it encrypted. */
    suspend fun decryptEventAndSaveResult(event: Event, timeline: String) {
        // Any failure, not only crypto errors, is logged at verbose level and leaves
        // mxDecryptionResult as it was.
        val result = runCatching { decryptEvent(event, timeline) }
                .onFailure { Timber.v(it, "## CRYPTO | can't decrypt ${event.eventId}") }
                .getOrNull() ?: return
        // The claimed ed25519 key, when present, is stored under the key "ed25519". Without it,
        // keysClaimed is null.
        event.mxDecryptionResult = OlmDecryptionResult(
                payload = result.clearEvent,
                senderKey = result.senderCurve25519Key,
                keysClaimed = result.claimedEd25519Key?.let { mapOf("ed25519" to it) },
                forwardingCurve25519KeyChain = result.forwardingCurve25519KeyChain,
                isSafe = result.isSafe
        )
    }

    private fun markOlmSessionForUnwedging(senderId: String, senderKey: String) {
        val now = System.currentTimeMillis()
        synchronized(lastNewSessionForcedDates) {
            // A sender key seen for the first time counts as last replaced at 0, so its first
            // failure goes ahead.
            val last = lastNewSessionForcedDates[senderKey] ?: 0L
            // Example: failures at 10:00 and 10:30 for one key give one replacement, and the next
            // is allowed from 11:00. Wall-clock time is used, not an injected clock.
            if (senderKey.isEmpty() || now - last < MIN_UNWEDGE_INTERVAL_MILLIS) return
            // The time is recorded before the job starts, so a replacement that fails still blocks
            // retries for that key for an hour.
            lastNewSessionForcedDates[senderKey] = now
        }
        // Launched after the lock is released, so the key download and sending do not hold it.
        cryptoCoroutineScope.launch(coroutineDispatchers.crypto) {
            runCatching {
                // A device not known yet is looked up on the server first.
                val device = cryptoStore.deviceWithIdentityKey(senderKey)
                        ?: run { deviceListManager.downloadKeys(listOf(senderId), true); cryptoStore.deviceWithIdentityKey(senderKey) }
                        ?: return@runCatching
                Timber.i("## CRYPTO | new olm session with ${device.userId}|${device.deviceId} for a wedged one")
                ensureOlmSessionsForDevicesAction.handle(mapOf(device.userId to listOf(device)), force = true)
                // The dummy is encrypted for this one device and sent as an encrypted to-device
                // event addressed to that device's user and device ID.
                val message = messageEncrypter.encryptMessage(mapOf("type" to EVENT_TYPE_DUMMY, "content" to emptyMap<String, Any>()), listOf(device))
                val contentMap = MXUsersDevicesMap<Any>().apply { setObject(device.userId, device.deviceId, message) }
                sendToDeviceTask.execute(DefaultSendToDeviceTask.Params(DefaultCryptoService.EVENT_TYPE_ENCRYPTED, contentMap))
            }.onFailure { Timber.e(it, "## CRYPTO | unwedging the olm session of $senderId failed") }
        }
    }

    companion object {
        const val EVENT_TYPE_DUMMY = "m.dummy"
        /**
         * One hour in milliseconds: 60 × 60 × 1000 = 3,600,000.
         */
        private const val MIN_UNWEDGE_INTERVAL_MILLIS = 60 * 60 * 1000L
    }
}
