package org.gallarel.android.sdk.internal.session.room.timeline

import app.cash.sqldelight.TransactionWithReturn

/**
 * A room the user left or was banned from gets no more events by sync: it keeps a live chunk of its own
 * (made empty when the room has none) so that its history can still be paged from the server.
 */
internal class LeftRoomTransaction(private val timeline: SqlTimeline) : (TransactionWithReturn<Unit>) -> Unit {
    override fun invoke(transaction: TransactionWithReturn<Unit>) {
        if (timeline.stores.chunk.lastForward(timeline.roomId) == null) {
            timeline.stores.chunk.insert(timeline.roomId, null, null, false, true, null, false)
        }
    }
}
