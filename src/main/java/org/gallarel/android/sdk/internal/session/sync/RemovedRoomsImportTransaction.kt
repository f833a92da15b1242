package org.gallarel.android.sdk.internal.session.sync

import app.cash.sqldelight.TransactionWithReturn
import org.gallarel.android.sdk.api.session.sync.model.RoomSync
import org.gallarel.android.sdk.api.session.sync.model.RoomsSyncResponse

/**
 * Import transaction run by [DefaultSyncRemovedRoomsTask.execute]: handles the removed rooms
 * as left rooms, then marks the removed rooms as recovered.
 */
internal class RemovedRoomsImportTransaction(
        private val toImport: Map<String, RoomSync>,
        private val task: DefaultSyncRemovedRoomsTask,
        private val aggregator: SyncResponsePostTreatmentAggregator
) : (TransactionWithReturn<Unit>) -> Unit {
    override fun invoke(transaction: TransactionWithReturn<Unit>) {
        if (toImport.isNotEmpty()) {
            // Removed rooms go in the leave section so the handler treats them as left rooms.
            task.roomSyncHandler.handle(task.stores, RoomsSyncResponse(leave = toImport), false, aggregator, null)
        }
        // Runs even when nothing was imported, and inside the same transaction as the room
        // handling, so rooms are marked recovered only if that handling commits.
        task.stores.syncToken.queries.markRemovedRoomsRecovered()
    }
}
