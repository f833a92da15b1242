/*
 * For a room whose live chunk is not yet marked last backward, pages one page of 30 events back
 * from the chunk's prev_token with DefaultPaginationTask. It then refreshes the room summary's
 * latest previewable event in a transaction. A room without a live chunk, or whose live chunk
 * already reaches the room's start, is left as it is.
 */
package org.gallarel.android.sdk.internal.session.room.timeline

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.database.sqldelight.awaitDbTransaction
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.session.room.RoomAPI
import org.gallarel.android.sdk.internal.session.room.summary.SqlRoomSummaryUpdater

/** Fetches one page of history before the live end of a room joined (again), so that it opens with its history and its preview. */
internal interface SeedJoinedRoomHistoryTask {
    suspend fun execute(params: `SeedJoinedRoomHistoryTask$Params`)
}

internal class DefaultSeedJoinedRoomHistoryTask(
        @Suppress("unused") private val roomAPI: RoomAPI,
        private val paginationTask: DefaultPaginationTask,
        @Suppress("unused") private val globalErrorReceiver: GlobalErrorHandler?,
        private val database: SessionSqlDatabaseImpl,
        private val dispatcher: CoroutineDispatcher,
        private val stores: SessionStores,
        private val roomSummaryUpdater: SqlRoomSummaryUpdater,
) : SeedJoinedRoomHistoryTask {
    override suspend fun execute(params: `SeedJoinedRoomHistoryTask$Params`) {
        // The live chunk is read on the database dispatcher; without one there is nothing to page
        // into.
        val live = withContext(dispatcher) { stores.chunk.lastForward(params.roomId) } ?: return
        if (live.is_last_backward != 0L) return
        paginationTask.execute(DefaultPaginationTask.Params(params.roomId, live.id, live.prev_token, PaginationDirection.BACKWARDS, PAGE))
        // The refresh runs after the page is stored, so the preview can pick an event that the
        // page brought.
        database.awaitDbTransaction(dispatcher) { roomSummaryUpdater.refreshLatestPreviewableEvent(stores, params.roomId) }
    }

    private companion object {
        const val PAGE = 30
    }
}
