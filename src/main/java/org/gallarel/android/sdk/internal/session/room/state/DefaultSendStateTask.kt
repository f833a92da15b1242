package org.gallarel.android.sdk.internal.session.room.state

import org.gallarel.android.sdk.api.session.events.model.Content
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.network.executeRequest
import org.gallarel.android.sdk.internal.session.room.RoomAPI

internal interface SendStateTask {
    data class Params(val roomId: String, val stateKey: String, val eventType: String, val body: Content)

    /** Sends the state event and returns its id. */
    suspend fun execute(params: Params): String
}

internal class DefaultSendStateTask(
        private val roomAPI: RoomAPI,
        private val globalErrorReceiver: GlobalErrorHandler?
) : SendStateTask {
    override suspend fun execute(params: SendStateTask.Params): String {
        return executeRequest(globalErrorReceiver) {
            roomAPI.sendStateEvent(params.roomId, params.eventType, params.stateKey, params.body)
        }.eventId
    }
}
