/*
 * Encrypts room event content with olm for every eligible device of the given users, on the crypto
 * dispatcher. Keys are fetched and sessions prepared first, then the devices are read from the
 * store. One messageEncrypter call produces the ciphertext map for all of them.
 */
package org.gallarel.android.sdk.internal.crypto.algorithms.olm

import kotlinx.coroutines.withContext
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers
import org.gallarel.android.sdk.internal.crypto.DeviceListManager
import org.gallarel.android.sdk.internal.crypto.MXOlmDevice
import org.gallarel.android.sdk.internal.crypto.actions.EnsureOlmSessionsForUsersAction
import org.gallarel.android.sdk.internal.crypto.actions.MessageEncrypter
import org.gallarel.android.sdk.internal.crypto.algorithms.IMXEncrypting
import org.gallarel.android.sdk.internal.crypto.store.IMXCryptoStore

/**
 * Encrypts a room's events directly with olm, once per device of the room's members.
 */
internal class MXOlmEncryption(
        private val roomId: String,
        private val olmDevice: MXOlmDevice,
        private val cryptoStore: IMXCryptoStore,
        private val messageEncrypter: MessageEncrypter,
        private val deviceListManager: DeviceListManager,
        private val coroutineDispatchers: MatrixCoroutineDispatchers,
        private val ensureOlmSessionsForUsersAction: EnsureOlmSessionsForUsersAction
) : IMXEncrypting {

    override suspend fun encryptEventContent(eventContent: Map<String, Any>, eventType: String, userIds: List<String>): Map<String, Any> =
            withContext(coroutineDispatchers.crypto) {
                deviceListManager.downloadKeys(userIds, false)
                ensureOlmSessionsForUsersAction.handle(userIds)
                // Blocked devices and this device (matched by curve25519 key) are dropped, and a
                // user with no stored devices adds none. For example, users with 2 and 1 devices,
                // one of them blocked, give 2 targets.
                val devices = userIds.flatMap { userId ->
                    cryptoStore.getUserDevices(userId)?.values.orEmpty()
                            .filter { !it.isBlocked && it.identityKey() != olmDevice.deviceCurve25519Key }
                }
                // room_id travels inside the encrypted payload, and that is the field
                // MXOlmDecryption checks against the receiving event's room.
                val payload = mapOf("room_id" to roomId, "type" to eventType, "content" to eventContent)
                val message = messageEncrypter.encryptMessage(payload, devices)
                // Missing parts of the result default to empty values, so all three keys are
                // always present.
                mapOf(
                        "algorithm" to message.algorithm.orEmpty(),
                        "sender_key" to message.senderKey.orEmpty(),
                        "ciphertext" to (message.cipherText ?: emptyMap<String, Any>())
                )
            }
}
