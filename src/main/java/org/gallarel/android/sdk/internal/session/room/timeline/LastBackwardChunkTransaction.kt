package org.gallarel.android.sdk.internal.session.room.timeline

import app.cash.sqldelight.TransactionWithReturn

/** Flags the origin chunk as the last one backward. */
internal class LastBackwardChunkTransaction(
    private val timeline: SqlTimeline,
    private val originChunkId: Long,
) : (TransactionWithReturn<*>) -> Unit {
    /**
     * Runs with an open transaction.
     */
    override fun invoke(transaction: TransactionWithReturn<*>) {
        timeline.stores.chunk.setLastBackward(originChunkId, true)
    }
}
