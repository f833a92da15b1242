/*
 * Walks a room's main timeline back to its first event. It first picks a chunk: the one around a
 * target event fetched via /context, else the live chunk, else a new empty one. It then requests
 * pages of 100 events backwards through /messages and stores each page with
 * TokenChunkEventPersistor until the chunk is flagged last backward. Finally it returns the id of
 * the chunk's event with the smallest timestamp.
 */
package org.gallarel.android.sdk.internal.session.room.timeline

import kotlinx.coroutines.CoroutineDispatcher
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.database.sqldelight.awaitDbTransaction
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.network.executeRequest
import org.gallarel.android.sdk.internal.session.filter.DefaultFilterRepository
import org.gallarel.android.sdk.internal.session.room.RoomAPI

/** Pages the room's main timeline back to its first event; returns that event's id, or null when the room shows none. */
interface FetchRoomStartTask {
    data class Params(val roomId: String, val targetEventId: String?)

    suspend fun execute(params: Params): String?
}

class DefaultFetchRoomStartTask(
        private val roomAPI: RoomAPI,
        private val filterRepository: DefaultFilterRepository,
        private val tokenChunkEventPersistor: TokenChunkEventPersistor,
        private val getContextOfEventTask: DefaultGetContextOfEventTask,
        private val globalErrorReceiver: GlobalErrorHandler?,
        private val database: SessionSqlDatabaseImpl,
        private val dispatcher: CoroutineDispatcher,
        private val stores: SessionStores,
) : FetchRoomStartTask {
    override suspend fun execute(params: FetchRoomStartTask.Params): String? {
        // The context task's result is used as the chunk id. With no target, or when that task
        // gives null, the live chunk is used, and only a room without one gets a new empty chunk.
        val chunkId = params.targetEventId?.let { getContextOfEventTask.execute(DefaultGetContextOfEventTask.Params(params.roomId, it)) }
                ?: stores.chunk.lastForward(params.roomId)?.id
                ?: stores.chunk.insert(params.roomId, null, null, false, true, null, false)
        var chunk = stores.chunk.getById(chunkId) ?: return null
        // A stored filter that is an empty string counts as no filter, so the request is sent
        // without one.
        val filter = filterRepository.getStoredFilter()?.room_event_filter_json?.takeIf { it.isNotEmpty() }
        while (chunk.is_last_backward == 0L) {
            val from = chunk.prev_token
            val page = executeRequest(globalErrorReceiver, canRetry = true) {
                roomAPI.getRoomMessagesFrom(params.roomId, from, PaginationDirection.BACKWARDS.value, PAGE, filter)
            }
            // Each page is stored into the chunk being walked, with the backward direction, so its
            // events land before the ones already held.
            val result = tokenChunkEventPersistor.insertInDb(page, params.roomId, chunk.id, PaginationDirection.BACKWARDS)
            // A merge may have folded this chunk into another; follow the event's chunk.
            chunk = stores.chunk.getById(chunk.id) ?: return null
            if (result == TokenChunkEventPersistor.Result.REACHED_END) {
                val id = chunk.id
                database.awaitDbTransaction(dispatcher) { stores.chunk.setLastBackward(id, true) }
            }
        }
        // When the chunk holds no events, minByOrNull gives null, and so does the task.
        return stores.timelineEvent.queries.selectByChunk(chunk.id).executeAsList().minByOrNull { it.ts }?.event_id
    }

    private companion object {
        const val PAGE = 100
    }
}
