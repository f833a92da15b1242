/*
 * Forwards one rooms batch of a sync response to the room sync handler, running inside the
 * SQLDelight transaction it is invoked with and timed under a perf label.
 */
package org.gallarel.android.sdk.internal.session.sync

import app.cash.sqldelight.TransactionWithReturn
import org.gallarel.android.sdk.api.session.sync.model.RoomsSyncResponse
import org.gallarel.android.sdk.api.util.MatrixPerf

/**
 * Single atomic transaction per /sync rooms batch. Progress is only reported when not batched.
 */
internal class SyncRoomsTransaction(
    private val handler: SyncResponseHandler,
    private val batch: RoomsSyncResponse,
    private val isInitialSync: Boolean,
    private val aggregator: SyncResponsePostTreatmentAggregator,
    private val reporter: ProgressReporter?,
    private val batched: Boolean,
) : ((TransactionWithReturn<*>) -> Unit) {
    override fun invoke(awaitDbTransaction: TransactionWithReturn<*>) {
        MatrixPerf.measure("sync.roomSyncHandler") {
            // When batched is true the handler gets null instead of the reporter, so batched runs
            // hand it no reporter. The transaction argument itself is not read.
            handler.roomSyncHandler.handle(
                handler.stores,
                batch,
                isInitialSync,
                aggregator,
                if (batched) null else reporter,
            )
        }
    }
}
