package org.gallarel.android.sdk.internal.session.room.timeline

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.network.executeRequest
import org.gallarel.android.sdk.internal.session.filter.DefaultFilterRepository
import org.gallarel.android.sdk.internal.session.room.RoomAPI

/**
 * Pages forwards a chunk that has no forward token and is not the live one: the token after its newest event comes from that
 * event's /context (with no events around it), then a forward page is fetched from there.
 */
class DefaultFetchTokenAndPaginateTask(
        private val roomAPI: RoomAPI,
        private val database: SessionSqlDatabaseImpl,
        private val dispatcher: CoroutineDispatcher,
        private val stores: SessionStores,
        private val filterRepository: DefaultFilterRepository,
        private val paginationTask: DefaultPaginationTask,
        private val globalErrorReceiver: GlobalErrorHandler?,
) {
    data class Params(val roomId: String, val chunkId: Long, val limit: Int)

    suspend fun execute(params: Params): TokenChunkEventPersistor.Result {
        val newest = withContext(dispatcher) {
            database.timelineEventQueries.selectByChunk(params.chunkId).executeAsList().maxWithOrNull(compareBy({ it.ts }, { it.local_id }))
        } ?: return TokenChunkEventPersistor.Result.REACHED_END
        val filter = filterRepository.getStoredFilter()?.room_event_filter_json?.takeIf { it.isNotEmpty() }
        val token = executeRequest(globalErrorReceiver) { roomAPI.getContextOfEvent(params.roomId, newest.event_id, 0, filter) }.end
                ?: return TokenChunkEventPersistor.Result.REACHED_END
        return paginationTask.execute(DefaultPaginationTask.Params(params.roomId, params.chunkId, token, PaginationDirection.FORWARDS, params.limit))
    }
}
