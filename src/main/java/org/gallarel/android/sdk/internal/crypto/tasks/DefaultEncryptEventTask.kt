package org.gallarel.android.sdk.internal.crypto.tasks

import org.gallarel.android.sdk.api.session.crypto.CryptoService
import org.gallarel.android.sdk.api.session.crypto.model.OlmDecryptionResult
import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.api.session.room.send.SendState
import org.gallarel.android.sdk.internal.session.room.send.LocalEchoRepository

/**
 * Encrypts an event about to be sent to an encrypted room. The content keys named in keepKeys
 * (such as m.relates_to) also stay in clear beside the ciphertext, and the clear event is kept on
 * the result as its decryption. Events of rooms without encryption come back as they are.
 */
internal class DefaultEncryptEventTask(
        private val localEchoRepository: LocalEchoRepository,
        private val cryptoService: CryptoService
) {
    suspend fun execute(params: `EncryptEventTask$Params`): Event {
        val roomId = params.roomId
        val event = params.event
        if (!cryptoService.isRoomEncrypted(roomId)) return event
        val localEventId = event.eventId ?: throw IllegalArgumentException("The event to encrypt has no id")
        localEchoRepository.updateSendState(localEventId, roomId, SendState.ENCRYPTING)
        val clearContent = event.content.orEmpty()
        val encryptedContent = try {
            cryptoService.encryptEventContent(clearContent, event.type.orEmpty(), roomId)
        } catch (failure: Throwable) {
            localEchoRepository.updateSendState(localEventId, roomId, SendState.UNDELIVERED, failure.message)
            throw failure
        }
        val inClear = params.keepKeys.orEmpty().mapNotNull { key -> clearContent[key as String]?.let { key to it } }
        val myDevice = cryptoService.getMyCryptoDevice()
        return event.copy(type = EventType.ENCRYPTED, content = encryptedContent + inClear).also {
            it.mxDecryptionResult = OlmDecryptionResult(
                    payload = mapOf("type" to event.type.orEmpty(), "content" to clearContent),
                    keysClaimed = myDevice.fingerprint()?.let { key -> mapOf("ed25519" to key) },
                    senderKey = myDevice.identityKey(),
                    isSafe = true
            )
        }
    }
}
