package org.gallarel.android.sdk.internal.session.room.create

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.gallarel.android.sdk.api.session.room.model.create.CreateRoomParams
import org.gallarel.android.sdk.internal.database.model.LocalRoomSummaryEntity
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.database.sqldelight.awaitDbTransaction
import org.gallarel.android.sdk.internal.di.MoshiProvider
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryDataSource

/**
 * Creates on the server the room that a local room stands for (on its first message); gives the new
 * room's id, and any other room's id as it is.
 */
internal interface CreateRoomFromLocalRoomTask {
    data class Params(val localRoomId: String)

    suspend fun execute(params: Params): String
}

/**
 * Creates the room from the local room's stored creation parameters and records it as the local
 * room's replacement, so that a local room is created once.
 */
internal class DefaultCreateRoomFromLocalRoomTask(
        private val database: SessionSqlDatabaseImpl,
        private val dispatcher: CoroutineDispatcher,
        private val stores: SessionStores,
        private val createRoomTask: CreateRoomTask,
        @Suppress("unused") private val roomSummaryDataSource: RoomSummaryDataSource,
) : CreateRoomFromLocalRoomTask {
    override suspend fun execute(params: CreateRoomFromLocalRoomTask.Params): String {
        val local = withContext(dispatcher) { stores.chunk.get(params.localRoomId) } ?: return params.localRoomId
        local.replacementRoomId?.let { return it }
        val createRoomParams = local.createRoomParamsStr?.let { MoshiProvider.providesMoshi().adapter(CreateRoomParams::class.java).fromJson(it) }
                ?: throw IllegalStateException("The local room ${params.localRoomId} has no creation parameters")
        val roomId = createRoomTask.execute(createRoomParams)
        database.awaitDbTransaction(dispatcher) {
            stores.chunk.upsert(LocalRoomSummaryEntity(local.roomId, local.roomSummaryEntity, roomId).also {
                it.stateStr = local.stateStr
                it.createRoomParamsStr = local.createRoomParamsStr
            })
        }
        return roomId
    }
}
