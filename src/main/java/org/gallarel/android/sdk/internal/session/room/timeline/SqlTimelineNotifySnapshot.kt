package org.gallarel.android.sdk.internal.session.room.timeline

import org.gallarel.android.sdk.api.session.room.timeline.TimelineEvent

/**
 * Notifies every listener of the updated events; a failing listener
 * does not stop the others from getting their update.
 */
internal class SqlTimelineNotifySnapshot(private val timeline: SqlTimeline, private val events: List<TimelineEvent>) {
    operator fun invoke() {
        // Every listener gets the same list; because Throwable is caught, even Errors from one
        // listener are swallowed.
        timeline.listeners.forEach {
            try {
                it.onTimelineUpdated(events)
            } catch (e: Throwable) {
                // Ignored so the remaining listeners are still notified
            }
        }
    }
}
