package org.gallarel.android.sdk.internal.session.room.timeline

// Runs when the timeline is paused: drop the cached chunks and rebuild once.
internal class PausedSnapshotRebuild(
    private val timeline: SqlTimeline,
) {
    suspend fun run() {
        // Clearing before the rebuild stops it from reusing stale cached chunks.
        timeline.chunkSnapshotCache.clear()
        timeline.rebuildSnapshot()
    }
}
