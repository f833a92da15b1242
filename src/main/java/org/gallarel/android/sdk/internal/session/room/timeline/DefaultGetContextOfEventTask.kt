package org.gallarel.android.sdk.internal.session.room.timeline

import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.network.executeRequest
import org.gallarel.android.sdk.internal.session.room.RoomAPI

/**
 * Fetches an event with the events around it (/context) into a chunk of its own, its tokens at both
 * ends, and returns that chunk's id; a chunk already holding the event is returned as it is.
 */
class DefaultGetContextOfEventTask(
        private val roomAPI: RoomAPI,
        private val stores: SessionStores,
        private val tokenChunkEventPersistor: TokenChunkEventPersistor,
        private val globalErrorReceiver: GlobalErrorHandler?,
) {
    data class Params(val roomId: String, val eventId: String, val limit: Int = 20)

    suspend fun execute(params: Params): Long {
        stores.chunk.findChunkIdIncludingEvent(params.roomId, params.eventId)?.let { return it }
        val context = executeRequest(globalErrorReceiver) { roomAPI.getContextOfEvent(params.roomId, params.eventId, params.limit) }
        val chunkId = stores.chunk.insert(params.roomId, context.start, context.end, false, false, null, false)
        tokenChunkEventPersistor.insertInDb(context, params.roomId, chunkId, PaginationDirection.FORWARDS)
        // The forward insert kept the chunk's backward token; a merge may have moved the event to another chunk.
        return stores.chunk.findChunkIdIncludingEvent(params.roomId, params.eventId) ?: chunkId
    }
}
