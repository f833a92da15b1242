package org.gallarel.android.sdk.internal.session.room.delete

import kotlinx.coroutines.CoroutineDispatcher
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.database.sqldelight.awaitDbTransaction

/** Deletes a room that exists only on this device (a chat not yet created on the server) with all its rows, in one transaction. */
internal class DefaultDeleteLocalRoomTask(
        private val database: SessionSqlDatabaseImpl,
        private val sessionDbDispatcher: CoroutineDispatcher,
        private val stores: SessionStores,
) {
    suspend fun execute(roomId: String) {
        database.awaitDbTransaction(sessionDbDispatcher) {
            listOf(database.timelineEventQueries, database.eventQueries, database.chunkQueries,
                    database.currentStateEventQueries, database.roomMemberSummaryQueries).forEach { it.deleteByRoom(roomId) }
            database.localRoomSummaryQueries.deleteByRoomId(roomId)
            database.roomQueries.deleteByRoomId(roomId)
            stores.roomSummary.delete(roomId)
        }
    }
}
