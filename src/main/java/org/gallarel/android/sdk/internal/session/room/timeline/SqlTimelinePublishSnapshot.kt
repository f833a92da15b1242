package org.gallarel.android.sdk.internal.session.room.timeline

import kotlinx.coroutines.withContext

/** Publishes the built events to the listeners on the main dispatcher. */
internal class SqlTimelinePublishSnapshot(private val timeline: SqlTimeline) {
    suspend fun invoke() {
        // Read before switching dispatchers, so listeners get the list reference captured here.
        val events = timeline.builtEvents
        withContext(timeline.coroutineDispatchers.main) { timeline.notifySnapshot(events) }
    }
}
