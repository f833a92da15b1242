package org.gallarel.android.sdk.internal.session.room.create

import org.gallarel.android.sdk.api.failure.Failure
import org.gallarel.android.sdk.api.session.room.model.create.CreateRoomParams
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.network.executeRequest

/** Creates a room and gives its id. */
interface CreateRoomTask {
    suspend fun execute(params: CreateRoomParams): String
}

/** Creates a room on the server and gives its id. A taken alias is a [CreateRoomFailure.AliasError]. */
class DefaultCreateRoomTask(
        private val createRoomAPI: CreateRoomAPI,
        private val createRoomBodyBuilder: CreateRoomBodyBuilder,
        private val globalErrorReceiver: GlobalErrorHandler?,
) : CreateRoomTask {
    override suspend fun execute(params: CreateRoomParams): String {
        val body = createRoomBodyBuilder.build(params)
        return try {
            executeRequest(globalErrorReceiver) { createRoomAPI.createRoom(body) }.roomId
        } catch (failure: Failure.ServerError) {
            if (failure.error.code == "M_ROOM_IN_USE") throw CreateRoomFailure.AliasError(params.roomAliasName.orEmpty())
            throw failure
        }
    }
}

sealed class CreateRoomFailure(message: String) : Exception(message) {
    class AliasError(val alias: String) : CreateRoomFailure("The alias $alias is taken")
}
