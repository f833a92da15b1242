package org.gallarel.android.sdk.internal.session.room.tags

import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.network.executeRequest
import org.gallarel.android.sdk.internal.session.room.RoomAPI

internal interface AddTagToRoomTask {
    data class Params(val roomId: String, val tag: String, val order: Double?)

    suspend fun execute(params: Params)
}

/** Puts a tag on the room in the user's account data on the server. */
internal class DefaultAddTagToRoomTask(
        private val roomAPI: RoomAPI,
        private val userId: String,
        private val globalErrorReceiver: GlobalErrorHandler?
) : AddTagToRoomTask {
    override suspend fun execute(params: AddTagToRoomTask.Params) {
        executeRequest(globalErrorReceiver) {
            roomAPI.putTag(userId, params.roomId, params.tag, mapOf("order" to params.order))
        }
    }
}

internal interface DeleteTagFromRoomTask {
    data class Params(val roomId: String, val tag: String)

    suspend fun execute(params: Params)
}

/** Takes a tag off the room in the user's account data on the server. */
internal class DefaultDeleteTagFromRoomTask(
        private val roomAPI: RoomAPI,
        private val userId: String,
        private val globalErrorReceiver: GlobalErrorHandler?
) : DeleteTagFromRoomTask {
    override suspend fun execute(params: DeleteTagFromRoomTask.Params) {
        executeRequest(globalErrorReceiver) { roomAPI.deleteTag(userId, params.roomId, params.tag) }
    }
}
