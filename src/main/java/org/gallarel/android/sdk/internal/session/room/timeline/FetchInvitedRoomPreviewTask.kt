package org.gallarel.android.sdk.internal.session.room.timeline

import kotlinx.coroutines.CoroutineDispatcher
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.database.sqldelight.awaitDbTransaction
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.session.room.RoomAPI

/**
 * Fetches the latest events of a room the user is invited to, where the server lets them read it, into the room's live
 * chunk (made when the invite gave none), so that the invite can show them before it is accepted.
 */
internal class FetchInvitedRoomPreviewTask(
        private val roomAPI: RoomAPI,
        private val paginationTask: DefaultPaginationTask,
        private val globalErrorReceiver: GlobalErrorHandler?,
        private val database: SessionSqlDatabaseImpl,
        private val sessionDbDispatcher: CoroutineDispatcher,
        private val stores: SessionStores,
) {
    suspend fun execute(roomId: String, limit: Int = PREVIEW_LIMIT): TokenChunkEventPersistor.Result {
        val chunkId = database.awaitDbTransaction(sessionDbDispatcher) {
            stores.chunk.lastForward(roomId)?.id ?: stores.chunk.insert(roomId, null, null, false, true, null, false)
        }
        return paginationTask.execute(DefaultPaginationTask.Params(roomId, chunkId, null, PaginationDirection.BACKWARDS, limit))
    }

    companion object {
        const val PREVIEW_LIMIT = 10
    }
}
