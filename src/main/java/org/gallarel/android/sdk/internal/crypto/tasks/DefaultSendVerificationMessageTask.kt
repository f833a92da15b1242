/*
 * Marks the local echo SENDING, encrypts the event when cryptoSessionInfoProvider reports the room
 * encrypted, and records the server's event id on the echo once /send answers. Any failure after
 * the first mark sets the echo UNDELIVERED with the failure message and is rethrown.
 */
package org.gallarel.android.sdk.internal.crypto.tasks

import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.room.send.SendState
import org.gallarel.android.sdk.internal.crypto.CryptoSessionInfoProvider
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.network.executeRequest
import org.gallarel.android.sdk.internal.session.room.RoomAPI
import org.gallarel.android.sdk.internal.session.room.send.LocalEchoRepository

/**
 * Sends a verification event of a room (its local echo made by the caller): encrypted when the
 * room is, then through /send; the echo's send state follows. Returns the server's event id.
 */
internal class DefaultSendVerificationMessageTask(
        private val localEchoRepository: LocalEchoRepository,
        private val encryptEventTask: DefaultEncryptEventTask,
        private val roomAPI: RoomAPI,
        private val cryptoSessionInfoProvider: CryptoSessionInfoProvider,
        private val globalErrorReceiver: GlobalErrorHandler
) {
    suspend fun execute(event: Event): String {
        // Both ids are checked before the echo is touched, so a missing one throws while the echo
        // is unchanged.
        val roomId = event.roomId ?: throw IllegalArgumentException("The event has no room")
        val localId = event.eventId ?: throw IllegalArgumentException("The event has no id")
        localEchoRepository.updateSendState(localId, roomId, SendState.SENDING)
        try {
            val toSend = if (cryptoSessionInfoProvider.isRoomEncrypted(roomId)) {
                // m.relates_to is kept in clear beside the ciphertext. DefaultEncryptEventTask
                // checks encryption again through CryptoService and returns the event unchanged if
                // that says no. On its own failure it sets UNDELIVERED before this catch sets it
                // again.
                encryptEventTask.execute(`EncryptEventTask$Params`(roomId, event, listOf("m.relates_to")))
            } else event
            // The local id is the first argument of send; the body is the type and content of the
            // event, encrypted or not.
            val response = executeRequest(globalErrorReceiver) { roomAPI.send(localId, roomId, toSend.type.orEmpty(), toSend.content) }
            localEchoRepository.onSent(localId, roomId, response.eventId)
            return response.eventId
        } catch (failure: Throwable) {
            localEchoRepository.updateSendState(localId, roomId, SendState.UNDELIVERED, failure.message)
            throw failure
        }
    }
}
