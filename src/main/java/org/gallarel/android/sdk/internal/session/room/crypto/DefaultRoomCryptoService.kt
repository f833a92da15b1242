/*
 * Crypto for one room: encryption state and algorithm come from the session crypto service for
 * this room's id. Encryption is turned on by sending an encryption state event with an empty state
 * key.
 */
package org.gallarel.android.sdk.internal.session.room.crypto

import org.gallarel.android.sdk.api.session.crypto.CryptoService
import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.api.session.room.crypto.RoomCryptoService
import org.gallarel.android.sdk.internal.session.room.state.DefaultSendStateTask
import org.gallarel.android.sdk.internal.session.room.state.SendStateTask

internal class DefaultRoomCryptoService(
        private val roomId: String,
        private val cryptoService: CryptoService,
        private val sendStateTask: DefaultSendStateTask,
) : RoomCryptoService {
    override fun isEncrypted(): Boolean = cryptoService.isRoomEncrypted(roomId)

    override fun encryptionAlgorithm(): String? = cryptoService.getEncryptionAlgorithm(roomId)

    override suspend fun enableEncryption(algorithm: String) {
        // In a room already encrypted, nothing is sent, so a later call cannot change the
        // algorithm.
        if (isEncrypted()) return
        sendStateTask.execute(SendStateTask.Params(roomId, "", EventType.STATE_ROOM_ENCRYPTION, mapOf("algorithm" to algorithm)))
    }
}
