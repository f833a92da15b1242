package org.gallarel.android.sdk.internal.session.room.timeline

import org.gallarel.android.sdk.internal.database.sqldelight.SessionDbPriority
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.network.executeRequest
import org.gallarel.android.sdk.internal.session.room.RoomAPI

/** Fetches a page of the room's history from a chunk's token (/messages) and stores it into that chunk. */
class DefaultPaginationTask(
        private val roomAPI: RoomAPI,
        private val tokenChunkEventPersistor: TokenChunkEventPersistor,
        private val globalErrorReceiver: GlobalErrorHandler?,
        private val sessionDbPriority: SessionDbPriority,
) {
    /** [from] null pages from the room's live end. */
    data class Params(val roomId: String, val chunkId: Long, val from: String?, val direction: PaginationDirection, val limit: Int)

    suspend fun execute(params: Params): TokenChunkEventPersistor.Result {
        val chunk = executeRequest(globalErrorReceiver, canRetry = true) {
            // With the members of the page's senders, whose names the rows show.
            roomAPI.getRoomMessagesFrom(params.roomId, params.from, params.direction.value, params.limit, """{"lazy_load_members":true}""")
        }
        return tokenChunkEventPersistor.insertInDb(chunk, params.roomId, params.chunkId, params.direction)
    }
}
