/*
 * Handles presence from a sync response inside the SQLDelight transaction it is invoked with and,
 * when asked, writes the response's next batch token in that same transaction, timing the presence
 * work under a perf label.
 */
package org.gallarel.android.sdk.internal.session.sync

import app.cash.sqldelight.TransactionWithReturn
import org.gallarel.android.sdk.api.session.sync.model.SyncResponse
import org.gallarel.android.sdk.api.util.MatrixPerf

/**
 * Single atomic transaction: process presence events, then persist the sync token if requested
 */
internal class SyncPresenceTransaction(
    private val persistToken: Boolean,
    private val handler: SyncResponseHandler,
    private val response: SyncResponse,
) : (TransactionWithReturn<*>) -> Unit {
    override fun invoke(awaitDbTransaction: TransactionWithReturn<*>) {
        MatrixPerf.measure("sync.presenceHandler") {
            handler.presenceSyncHandler.handle(handler.stores, response.presence)
        }
        if (persistToken) {
            // With persistToken false, the stored token is left unchanged.
            handler.stores.syncToken.queries.upsert(response.nextBatch)
        }
    }
}
