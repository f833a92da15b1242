package org.gallarel.android.sdk.internal.session.room.timeline

import org.gallarel.android.sdk.internal.database.sql.Chunk

/** Loads the chunk with the given id while paginating. */
internal class SqlTimelinePaginateFollow(
    private val timeline: SqlTimeline,
    private val id: Long,
) {
    /**
     * Result is nullable; callers must handle a chunk that cannot be loaded.
     */
    fun invoke(): Chunk? = timeline.stores.chunk.getById(id)
}
