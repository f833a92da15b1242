package org.gallarel.android.sdk.internal.session.room.timeline

import timber.log.Timber

/** When no chunk is loaded, re-seeds on the chunk holding the anchor event (or the live tail)
 * and rebuilds the snapshot; skipped on thread timelines. */
internal class SqlTimelineReseedLostChunk(private val timeline: SqlTimeline) {
    suspend fun invoke() {
        if (timeline.isThreadTimeline()) return
        // Acts only when no chunk is loaded; otherwise the current seed stays.
        if (timeline.loadedChunkIds.isNotEmpty()) return
        // Prefers the pending target, then the newest, then the oldest shown event.
        val anchor = timeline.pendingShowEventId ?: timeline.newestShownEventId ?: timeline.oldestShownEventId
        val rehome = anchor?.let { timeline.stores.chunk.findMainChunkIdIncludingEvent(timeline.roomId, it) }
        // With no matching chunk and no last forward chunk, nothing is re-seeded.
        val seedId = rehome ?: timeline.stores.chunk.lastForward(timeline.roomId)?.id ?: return
        Timber.w("SqlTimeline ${timeline.roomId} lost its seed chunk, re-seeding on $seedId at $anchor")
        // The anchor becomes the pending target; shown bounds are cleared before seeding.
        timeline.pendingShowEventId = anchor
        timeline.oldestShownEventId = null
        timeline.newestShownEventId = null
        timeline.seedFrom(seedId)
        timeline.rebuildSnapshot()
    }
}
