package org.gallarel.android.sdk.internal.session.room.timeline

import org.gallarel.android.sdk.internal.database.sql.store.SessionStores

/** Pages the room's main timeline back to its first event; returns that event's id, or null when the room shows none. */
interface FetchRoomStartTask {
    data class Params(val roomId: String, val targetEventId: String?)

    suspend fun execute(params: Params): String?
}

class DefaultFetchRoomStartTask(
        private val stores: SessionStores,
        private val paginationTask: DefaultPaginationTask,
        private val getContextOfEventTask: DefaultGetContextOfEventTask,
) : FetchRoomStartTask {
    override suspend fun execute(params: FetchRoomStartTask.Params): String? {
        val chunkId = params.targetEventId?.let { getContextOfEventTask.execute(DefaultGetContextOfEventTask.Params(params.roomId, it)) }
                ?: stores.chunk.lastForward(params.roomId)?.id
                ?: stores.chunk.insert(params.roomId, null, null, false, true, null, false)
        var chunk = stores.chunk.getById(chunkId) ?: return null
        while (chunk.is_last_backward == 0L) {
            val result = paginationTask.execute(DefaultPaginationTask.Params(params.roomId, chunk.id, chunk.prev_token, PaginationDirection.BACKWARDS, PAGE))
            // A merge may have folded this chunk into another; follow the event's chunk.
            chunk = stores.chunk.getById(chunk.id) ?: return null
            if (result == TokenChunkEventPersistor.Result.REACHED_END) stores.chunk.setLastBackward(chunk.id, true)
        }
        return stores.timelineEvent.queries.selectByChunk(chunk.id).executeAsList().minByOrNull { it.ts }?.event_id
    }

    private companion object {
        const val PAGE = 100
    }
}
