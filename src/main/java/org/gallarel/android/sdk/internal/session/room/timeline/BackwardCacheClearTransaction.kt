/*
 * Runs the chunk query that clears the last-backward entry for this timeline's room, when invoked
 * with a SQLDelight transaction.
 */
package org.gallarel.android.sdk.internal.session.room.timeline

import app.cash.sqldelight.TransactionWithReturn

@Suppress("UNUSED_PARAMETER")
internal class BackwardCacheClearTransaction(
    private val timeline: SqlTimeline,
) {
    operator fun invoke(transaction: TransactionWithReturn<Unit>) {
        timeline.stores.chunk.getQueries().clearLastBackwardByRoom(timeline.roomId)
    }
}
