package org.gallarel.android.sdk.internal.session.search.index

import app.cash.sqldelight.TransactionWithReturn

internal class RoomHasMoreHistoryLambda(
    private val indexer: EventIndexer,
    private val roomId: String,
) : (TransactionWithReturn<*>) -> String? {
    /**
     * Returns null when the room has no latest forward chunk or that chunk has no prev_token.
     */
    override fun invoke(transaction: TransactionWithReturn<*>): String? {
        // Pagination token of the latest forward chunk of the room, if any.
        return indexer.stores.chunk.lastForward(roomId)?.prev_token
    }
}
