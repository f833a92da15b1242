package org.gallarel.android.sdk.internal.crypto.tasks

import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.room.send.SendState
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.network.executeRequest
import org.gallarel.android.sdk.internal.session.room.RoomAPI
import org.gallarel.android.sdk.internal.session.room.create.CreateRoomFromLocalRoomTask
import org.gallarel.android.sdk.internal.session.room.membership.LoadRoomMembersTask
import org.gallarel.android.sdk.internal.session.room.send.LocalEchoRepository
import org.gallarel.android.sdk.internal.session.room.send.queue.sendStateDetails

/**
 * Sends a room event whose local echo exists: a local room is created on the server first, an
 * event for an encrypted room is encrypted once the room's members (and so their devices) are
 * known, then it goes through /send. The echo's send state follows; returns the server's event id.
 */
internal class DefaultSendEventTask(
        private val localEchoRepository: LocalEchoRepository,
        private val encryptEventTask: DefaultEncryptEventTask,
        private val loadRoomMembersTask: LoadRoomMembersTask,
        private val createRoomFromLocalRoomTask: CreateRoomFromLocalRoomTask,
        private val roomAPI: RoomAPI,
        private val globalErrorReceiver: GlobalErrorHandler
) {
    data class Params(val event: Event, val encrypt: Boolean)

    suspend fun execute(params: Params): String {
        val event = params.event
        val localId = event.eventId ?: throw IllegalArgumentException("The event has no id")
        val roomId = createRoomFromLocalRoomTask.execute(CreateRoomFromLocalRoomTask.Params(event.roomId ?: throw IllegalArgumentException("The event has no room")))
        try {
            val toSend = if (params.encrypt) {
                loadRoomMembersTask.execute(LoadRoomMembersTask.Params(roomId))
                encryptEventTask.execute(`EncryptEventTask$Params`(roomId, event.copy(roomId = roomId), listOf("m.relates_to")))
            } else event
            localEchoRepository.updateSendState(localId, event.roomId, SendState.SENDING)
            val response = executeRequest(globalErrorReceiver) { roomAPI.send(localId, roomId, toSend.type.orEmpty(), toSend.content) }
            localEchoRepository.onSent(localId, event.roomId, response.eventId)
            return response.eventId
        } catch (failure: Throwable) {
            localEchoRepository.updateSendState(localId, event.roomId, SendState.UNDELIVERED, failure.sendStateDetails())
            throw failure
        }
    }
}
