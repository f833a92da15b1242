package org.gallarel.android.sdk.internal.session.sync

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.gallarel.android.sdk.api.MatrixConfiguration
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers
import org.gallarel.android.sdk.api.session.crypto.CryptoService
import org.gallarel.android.sdk.api.session.pushrules.PushRuleService
import org.gallarel.android.sdk.api.session.pushrules.rest.getAllRules
import org.gallarel.android.sdk.api.session.sync.InitialSyncStep
import org.gallarel.android.sdk.api.session.sync.model.SyncResponse
import org.gallarel.android.sdk.api.util.MatrixPerf
import org.gallarel.android.sdk.internal.SessionManager
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.session.SessionListeners
import org.gallarel.android.sdk.internal.session.pushrules.ProcessEventForPushTask
import org.gallarel.android.sdk.internal.session.room.summary.SqlRoomSummaryUpdater
import org.gallarel.android.sdk.internal.session.sync.handler.PresenceSyncHandler
import org.gallarel.android.sdk.internal.session.sync.handler.ProfileSyncHandler
import org.gallarel.android.sdk.internal.session.sync.handler.SqlUserAccountDataSyncHandler
import org.gallarel.android.sdk.internal.session.sync.handler.SyncResponsePostTreatmentAggregatorHandler
import org.gallarel.android.sdk.internal.session.sync.handler.room.SqlRoomSyncHandler
import org.gallarel.android.sdk.internal.util.time.Clock

/**
 * Writes one /sync answer to the session database: crypto first (to-device messages and device
 * lists, so that the room events after them can be decrypted), then rooms, account data and
 * presence in one transaction that also stores the answer's token, then the work that follows the
 * transaction: profiles, post-treatment, and for an incremental answer the push rules' notifications
 * and the new invites' listeners.
 */
internal class SyncResponseHandler(
        val database: SessionSqlDatabaseImpl,
        val dbDispatcher: CoroutineDispatcher,
        val stores: SessionStores,
        val sessionId: String,
        val sessionManager: SessionManager,
        val sessionListeners: SessionListeners,
        val roomSyncHandler: SqlRoomSyncHandler,
        val userAccountDataSyncHandler: SqlUserAccountDataSyncHandler,
        val presenceSyncHandler: PresenceSyncHandler,
        val profileSyncHandler: ProfileSyncHandler,
        val roomSummaryUpdater: SqlRoomSummaryUpdater,
        val aggregatorHandler: SyncResponsePostTreatmentAggregatorHandler,
        val cryptoService: CryptoService,
        val processEventForPushTask: ProcessEventForPushTask,
        val pushRuleService: PushRuleService,
        val clock: Clock,
        val coroutineDispatchers: MatrixCoroutineDispatchers,
        val matrixConfiguration: MatrixConfiguration,
) {

    /**
     * Handles [syncResponse], the answer to a request that sent [fromToken] (null for the initial
     * sync). [reporter] receives the progress of an initial sync.
     */
    suspend fun handleResponse(syncResponse: SyncResponse, fromToken: String?, reporter: ProgressReporter?) {
        val isInitialSync = fromToken == null
        val aggregator = SyncResponsePostTreatmentAggregator()

        cryptoService.onSyncWillProcess(isInitialSync)
        MatrixPerf.measure("sync.cryptoSyncHandler") {
            cryptoService.receiveSyncChanges(
                    syncResponse.toDevice,
                    syncResponse.deviceLists,
                    syncResponse.deviceOneTimeKeysCount,
                    syncResponse.deviceUnusedFallbackKeyTypes
            )
        }

        withContext(dbDispatcher) {
            database.transactionWithResult {
                syncResponse.rooms?.let { rooms ->
                    reporter?.startTask(InitialSyncStep.ImportingAccountRoom, 1, 0.8f)
                    SyncRoomsTransaction(this@SyncResponseHandler, rooms, isInitialSync, aggregator, reporter, batched = false)
                            .invoke(this)
                    reporter?.endTask()
                }
                SyncUserAccountDataTransaction(reporter, this@SyncResponseHandler, syncResponse, aggregator).invoke(this)
                // The token is stored last, in the same transaction: a failure above leaves the
                // previous token, and the same answer comes again on the next request.
                SyncPresenceTransaction(persistToken = true, this@SyncResponseHandler, syncResponse).invoke(this)
            }
        }

        profileSyncHandler.handle(syncResponse.users)
        aggregatorHandler.handle(aggregator)
        cryptoService.onSyncCompleted(syncResponse)

        // The initial sync's events are history: only later answers notify, and tell of invites.
        val rooms = syncResponse.rooms ?: return
        if (isInitialSync) return
        processEventForPushTask.execute(ProcessEventForPushTask.Params(rooms, pushRuleService.getPushRules().getAllRules().map { it.second }))
        val session = sessionManager.getSessionComponent(sessionId)?.session() ?: return
        rooms.invite.keys.forEach { roomId -> sessionListeners.dispatch { it.onNewInvitedRoom(session, roomId) } }
    }
}
