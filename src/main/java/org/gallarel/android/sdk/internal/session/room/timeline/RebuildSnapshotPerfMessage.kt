/*
 * Supplies a debug line for a snapshot rebuild as a lambda, so formatting happens only when
 * invoked.
 */
package org.gallarel.android.sdk.internal.session.room.timeline

import org.gallarel.android.sdk.api.session.room.timeline.TimelineEvent

/**
 * Debug message describing the rebuilt snapshot.
 */
internal class RebuildSnapshotPerfMessage(
    private val reuseLiveChunk: Boolean,
    private val events: List<TimelineEvent>,
    private val all: List<TimelineEvent>,
    private val unchanged: Boolean,
) : () -> String {
    /**
     * For 20 events and 50 in all, this prints shown=20/50.
     */
    override fun invoke() = "timeline.rebuildSnapshot reuse=$reuseLiveChunk shown=${events.size}/${all.size} unchanged=$unchanged"
}
