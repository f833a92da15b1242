/*
 * Params hold the room, the typing state and a timeout that defaults to 30000 ms. execute builds a
 * map body and sends it through executeRequest, with the given global error handler, under the
 * user's own id.
 */
package org.gallarel.android.sdk.internal.session.room.typing

import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.network.executeRequest
import org.gallarel.android.sdk.internal.session.room.RoomAPI

internal interface SendTypingTask {
    data class Params(val roomId: String, val isTyping: Boolean, val typingTimeoutMillis: Int? = 30_000)

    suspend fun execute(params: Params)
}

/** Sends the user's typing state; a typing notice lasts [Params.typingTimeoutMillis] on the server. */
internal class DefaultSendTypingTask(
        private val roomAPI: RoomAPI,
        private val userId: String,
        private val globalErrorReceiver: GlobalErrorHandler?
) : SendTypingTask {
    override suspend fun execute(params: SendTypingTask.Params) {
        val body = HashMap<String, Any>()
        body["typing"] = params.isTyping
        // The timeout is sent only when typing starts; a stop sends just typing false. For
        // example, Params(room, true) gives typing true and timeout 30000, and a null timeout
        // leaves the key out.
        if (params.isTyping) {
            params.typingTimeoutMillis?.let { body["timeout"] = it }
        }
        executeRequest(globalErrorReceiver) { roomAPI.sendTypingState(params.roomId, userId, body) }
    }
}
