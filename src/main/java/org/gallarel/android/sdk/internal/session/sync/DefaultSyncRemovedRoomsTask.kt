/*
 * Skips everything when the recovery marker query returns a row. Otherwise it fetches one sync
 * response and keeps the left rooms the store does not know. It imports them in a single
 * transaction on the database dispatcher, then hands the filled aggregator to post-treatment.
 */
package org.gallarel.android.sdk.internal.session.sync

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.network.executeRequest
import org.gallarel.android.sdk.internal.session.sync.handler.SyncResponsePostTreatmentAggregatorHandler
import org.gallarel.android.sdk.internal.session.sync.handler.room.SqlRoomSyncHandler

/**
 * Brings back, once, the left rooms that the database no longer holds: a sync that includes left
 * rooms, the unknown ones written as left rooms, then their post-treatment.
 */
internal class DefaultSyncRemovedRoomsTask(
        val syncAPI: SyncAPI,
        private val globalErrorHandler: GlobalErrorHandler,
        val roomSyncHandler: SqlRoomSyncHandler,
        private val aggregatorHandler: SyncResponsePostTreatmentAggregatorHandler,
        private val database: SessionSqlDatabaseImpl,
        private val dbDispatcher: CoroutineDispatcher,
        val stores: SessionStores,
        private val userId: String,
) {
    suspend fun execute(params: `SyncRemovedRoomsTask$Params`) {
        if (stores.syncToken.queries.selectRemovedRoomsRecovered().executeAsOneOrNull() != null) return
        val response = executeRequest(globalErrorHandler) { fetchRemovedRoomsSyncResponse() }
        // Left rooms already in the room store are skipped; a null leave map imports nothing.
        val toImport = response.rooms?.leave.orEmpty().filterKeys { stores.room.get_4(it) == null }
        val aggregator = SyncResponsePostTreatmentAggregator()
        withContext(dbDispatcher) {
            // If the transaction throws, the exception leaves execute and the aggregator is never
            // handled.
            database.transactionWithResult { RemovedRoomsImportTransaction(toImport, this@DefaultSyncRemovedRoomsTask, aggregator).invoke(this) }
        }
        // Runs only after the transaction has returned, back outside the database dispatcher.
        aggregatorHandler.handle(aggregator)
    }
}
