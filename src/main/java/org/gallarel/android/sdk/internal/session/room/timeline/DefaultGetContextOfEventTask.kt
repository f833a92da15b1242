package org.gallarel.android.sdk.internal.session.room.timeline

import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.network.executeRequest
import org.gallarel.android.sdk.internal.session.filter.DefaultFilterRepository
import org.gallarel.android.sdk.internal.session.room.RoomAPI
import org.gallarel.android.sdk.internal.session.room.send.LocalEchoRepository

/**
 * Fetches an event with the events around it (/context, with the room event filter) into a chunk of its own, its tokens at both
 * ends, and returns that chunk's id; a chunk already holding the event is returned as it is. A sent local echo stands for its
 * remote echo.
 */
class DefaultGetContextOfEventTask(
        private val roomAPI: RoomAPI,
        private val filterRepository: DefaultFilterRepository,
        private val tokenChunkEventPersistor: TokenChunkEventPersistor,
        private val globalErrorReceiver: GlobalErrorHandler?,
        private val localEchoRepository: LocalEchoRepository,
) {
    data class Params(val roomId: String, val eventId: String, val limit: Int = 20)

    suspend fun execute(params: Params): Long {
        val eventId = localEchoRepository.getRemoteEchoId(params.eventId) ?: params.eventId
        tokenChunkEventPersistor.chunkIdIncludingEvent(params.roomId, eventId)?.let { return it }
        val filter = filterRepository.getStoredFilter()?.room_event_filter_json?.takeIf { it.isNotEmpty() }
        val context = executeRequest(globalErrorReceiver) { roomAPI.getContextOfEvent(params.roomId, eventId, params.limit, filter) }
        val chunkId = tokenChunkEventPersistor.newChunk(params.roomId, context.start, context.end)
        tokenChunkEventPersistor.insertInDb(context, params.roomId, chunkId, PaginationDirection.FORWARDS)
        // The forward insert kept the chunk's backward token; a merge may have moved the event to another chunk.
        return tokenChunkEventPersistor.chunkIdIncludingEvent(params.roomId, eventId) ?: chunkId
    }
}
