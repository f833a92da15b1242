package org.gallarel.android.sdk.internal.session.room.accountdata

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.gallarel.android.sdk.api.session.events.model.Content
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.di.MoshiProvider
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.network.executeRequest
import org.gallarel.android.sdk.internal.session.room.RoomAPI
import org.gallarel.android.sdk.internal.session.room.summary.SqlRoomSummaryUpdater

internal interface UpdateRoomAccountDataTask {
    data class Params(val roomId: String, val type: String, val content: Content)

    suspend fun execute(params: Params)
}

/**
 * Sets the user's account data of a type in a room on the server, then keeps it in the session
 * database at once, so that reads see it before the next sync brings it back.
 */
internal class DefaultUpdateRoomAccountDataTask(
        private val roomAPI: RoomAPI,
        private val userId: String,
        private val globalErrorReceiver: GlobalErrorHandler?,
        private val database: SessionSqlDatabaseImpl,
        private val dispatcher: CoroutineDispatcher,
        private val stores: SessionStores,
        private val roomSummaryUpdater: SqlRoomSummaryUpdater,
) : UpdateRoomAccountDataTask {
    override suspend fun execute(params: UpdateRoomAccountDataTask.Params) {
        executeRequest(globalErrorReceiver) { roomAPI.setRoomAccountData(userId, params.roomId, params.type, params.content) }
        val json = MoshiProvider.providesMoshi().adapter(Map::class.java).toJson(params.content)
        withContext(dispatcher) { database.roomAccountDataQueries.upsert(params.roomId, params.type, json) }
    }
}
