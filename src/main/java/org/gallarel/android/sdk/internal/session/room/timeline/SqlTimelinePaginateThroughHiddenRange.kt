package org.gallarel.android.sdk.internal.session.room.timeline

import org.gallarel.android.sdk.internal.database.sql.Chunk

/** Loads the range chunk [rangeId] while paginating through hidden events. */
internal class SqlTimelinePaginateThroughHiddenRange(
    private val timeline: SqlTimeline,
    private val rangeId: Long,
) {
    /**
     * Same lookup as SqlTimelinePaginateFollow; a null result goes straight back to callers.
     */
    fun invoke(): Chunk? = timeline.stores.chunk.getById(rangeId)
}
