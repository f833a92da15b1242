/*
 * Sends one room state event through the room API and returns the id the server gave it. When the
 * room id carries the local-room prefix, the local room is first turned into a server room.
 */
package org.gallarel.android.sdk.internal.session.room.state

import org.gallarel.android.sdk.api.session.crypto.CryptoService
import org.gallarel.android.sdk.api.session.events.model.Content
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.network.executeRequest
import org.gallarel.android.sdk.internal.session.room.RoomAPI
import org.gallarel.android.sdk.internal.session.room.create.CreateRoomFromLocalRoomTask
import org.gallarel.android.sdk.internal.session.room.create.DefaultCreateLocalRoomTask

internal interface SendStateTask {
    /**
     * stateKey may be empty; body is sent as the event's content.
     */
    data class Params(val roomId: String, val stateKey: String, val eventType: String, val body: Content)

    /** Sends the state event and returns its id. */
    suspend fun execute(params: Params): String
}

/** A state event for a local room goes to the room created for it on the server (created first when needed). */
internal class DefaultSendStateTask(
        private val roomAPI: RoomAPI,
        private val globalErrorReceiver: GlobalErrorHandler?,
        private val createRoomFromLocalRoomTask: CreateRoomFromLocalRoomTask,
        @Suppress("unused") private val cryptoService: CryptoService,
) : SendStateTask {
    override suspend fun execute(params: SendStateTask.Params): String {
        // A local room id has no counterpart on the server. The id returned by the creation task
        // takes its place in the request, so the event lands in the server room.
        val roomId = if (params.roomId.startsWith(DefaultCreateLocalRoomTask.LOCAL_ROOM_ID_PREFIX)) {
            createRoomFromLocalRoomTask.execute(CreateRoomFromLocalRoomTask.Params(params.roomId))
        } else params.roomId
        // The request runs through executeRequest with the global error handler; the caller gets
        // the eventId of the response.
        return executeRequest(globalErrorReceiver) {
            roomAPI.sendStateEvent(roomId, params.eventType, params.stateKey, params.body)
        }.eventId
    }
}
