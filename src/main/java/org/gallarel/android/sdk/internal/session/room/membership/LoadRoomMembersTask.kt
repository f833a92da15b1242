/*
 * Fetches a room's member list from the homeserver and stores it, tracking progress in the room's
 * members load status. execute returns at once when the status is LOADED. Otherwise it marks
 * LOADING and requests the members as of the last sync token. In one transaction it then feeds
 * each member event to SqlRoomMemberEventHandler and refreshes the room summary. Any failure
 * resets the status to NONE and rethrows; on success the status becomes LOADED, and for an
 * encrypted room the members' device keys are fetched if needed.
 */
package org.gallarel.android.sdk.internal.session.room.membership

import dagger.Lazy
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.gallarel.android.sdk.api.session.crypto.CryptoService
import org.gallarel.android.sdk.internal.crypto.CryptoSessionInfoProvider
import org.gallarel.android.sdk.internal.database.model.RoomMembersLoadStatusType
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.network.executeRequest
import org.gallarel.android.sdk.internal.session.room.RoomAPI
import org.gallarel.android.sdk.internal.session.room.RoomDataSource
import org.gallarel.android.sdk.internal.session.room.summary.SqlRoomSummaryUpdater
import org.gallarel.android.sdk.internal.session.sync.SyncTokenStore
import org.gallarel.android.sdk.internal.task.Task
import org.gallarel.android.sdk.internal.util.time.DefaultClock

/** Loads a room's whole member list from the homeserver into the member rows, once per room. */
internal interface LoadRoomMembersTask : Task<LoadRoomMembersTask.Params, Unit> {
    data class Params(val roomId: String)
}

internal class DefaultLoadRoomMembersTask(
        private val roomAPI: RoomAPI,
        private val database: SessionSqlDatabaseImpl,
        private val dispatcher: CoroutineDispatcher,
        private val stores: SessionStores,
        private val roomDataSource: RoomDataSource,
        private val syncTokenStore: SyncTokenStore,
        private val roomSummaryUpdater: SqlRoomSummaryUpdater,
        private val roomMemberEventHandler: SqlRoomMemberEventHandler,
        private val cryptoSessionInfoProvider: CryptoSessionInfoProvider,
        private val cryptoService: Lazy<CryptoService>,
        private val globalErrorReceiver: GlobalErrorHandler?,
        private val clock: DefaultClock,
) : LoadRoomMembersTask {
    override suspend fun execute(params: LoadRoomMembersTask.Params) {
        val roomId = params.roomId
        // A LOADING status does not return here, so a second call made while one is running
        // requests the members again.
        if (roomDataSource.getRoomMembersLoadStatus(roomId) == RoomMembersLoadStatusType.LOADED) return
        roomDataSource.setRoomMembersLoadStatus(roomId, RoomMembersLoadStatusType.LOADING)
        // This is assigned only inside the try, and the catch always rethrows, so it is set
        // wherever it is read.
        val encrypted: Boolean
        try {
            // The members as of the last sync, so that a later sync's member events apply on top.
            val response = executeRequest(globalErrorReceiver) { roomAPI.getMembers(roomId, syncTokenStore.getLastToken()) }
            encrypted = withContext(dispatcher) {
                database.transactionWithResult {
                    // A null chunk handles no events, yet the summary is still refreshed and the
                    // status still becomes LOADED.
                    response.chunk.orEmpty().forEach { roomMemberEventHandler.handle(stores, roomId, it, false, null) }
                    roomSummaryUpdater.update(stores, roomId)
                    // This is read in the same transaction after the update, so it reflects the
                    // summary that was just refreshed; a missing summary row counts as not
                    // encrypted.
                    stores.roomSummary.row(roomId)?.is_encrypted == 1L
                }
            }
        } catch (failure: Throwable) {
            // The status goes back to NONE rather than staying LOADING, so a later call tries the
            // request again.
            roomDataSource.setRoomMembersLoadStatus(roomId, RoomMembersLoadStatusType.NONE)
            throw failure
        }
        // The status is set only after the transaction has finished; a failure in the key download
        // below leaves it LOADED.
        roomDataSource.setRoomMembersLoadStatus(roomId, RoomMembersLoadStatusType.LOADED)
        // Messages of an encrypted room go to every member's devices, so their keys are needed now.
        if (encrypted) {
            cryptoService.get().downloadKeysIfNeeded(cryptoSessionInfoProvider.getRoomUserIds(roomId, true))
        }
    }
}
