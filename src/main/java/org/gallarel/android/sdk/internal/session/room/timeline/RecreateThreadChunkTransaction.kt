package org.gallarel.android.sdk.internal.session.room.timeline

import app.cash.sqldelight.TransactionWithReturn

/**
 * Drops the forward chunk anchoring the thread rooted at [rootId] (along with its cached
 * events) and inserts a fresh empty one, then returns its id.
 */
internal class RecreateThreadChunkTransaction(
        private val timeline: SqlTimeline,
        private val rootId: String,
) : (TransactionWithReturn<Long>) -> Long {
    override fun invoke(transaction: TransactionWithReturn<Long>): Long {
        // Null means no chunk exists yet; then only the insert runs.
        val existing = timeline.stores.chunk.lastForwardThread(timeline.roomId, rootId)
        if (existing != null) {
            // Event rows go before their chunk row so that no cached event is left pointing at a
            // deleted chunk.
            timeline.stores.timelineEvent.queries.deleteByChunk(existing.id)
            timeline.stores.chunk.getQueries().deleteById(existing.id)
        }
        return timeline.stores.chunk.insert(
                timeline.roomId,
                null,
                null,
                false,
                false,
                rootId,
                true,
        )
    }
}
