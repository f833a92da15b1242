/*
 * Supplies a debug line for computing loaded events as a lambda, so the text is built only when
 * invoked.
 */
package org.gallarel.android.sdk.internal.session.room.timeline

import org.gallarel.android.sdk.api.session.room.timeline.TimelineEvent

/**
 * Debug message describing the computed loaded events.
 */
internal class ComputeLoadedEventsPerfMessage(
    private val reuseLiveChunk: Boolean,
    private val timeline: SqlTimeline,
    private val all: List<TimelineEvent>,
) : () -> String {
    /**
     * The chunk count is read from the timeline at call time, not when this object is created.
     */
    override fun invoke() = "timeline.computeLoadedEvents reuse=$reuseLiveChunk chunks=${timeline.loadedChunkIds.size} events=${all.size}"
}
