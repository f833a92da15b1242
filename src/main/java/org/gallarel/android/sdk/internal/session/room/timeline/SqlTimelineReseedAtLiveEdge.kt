package org.gallarel.android.sdk.internal.session.room.timeline

/**
 * Re-seeds the timeline at the live edge [newLive], always clearing the
 * reseeding flag afterwards.
 */
internal class SqlTimelineReseedAtLiveEdge(private val timeline: SqlTimeline, private val newLive: Long) {
    suspend fun invoke() {
        try {
            timeline.reseedAtLiveEdge(newLive)
        } finally {
            // Cleared in finally so a failed reseed never leaves the flag set.
            timeline.reseeding.set(false)
        }
    }
}
