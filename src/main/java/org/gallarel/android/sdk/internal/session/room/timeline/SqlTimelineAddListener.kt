/*
 * Delivers the timeline's current events to a listener on the main dispatcher, suspending until
 * the callback returns.
 */
package org.gallarel.android.sdk.internal.session.room.timeline

import kotlinx.coroutines.withContext
import org.gallarel.android.sdk.api.session.room.timeline.Timeline

internal suspend fun SqlTimeline.notifyListener(listener: Timeline.Listener) {
    // builtEvents is read once here, on the caller's context, before the dispatcher switch.
    val snapshot = builtEvents
    withContext(coroutineDispatchers.main) {
        // Errors thrown by the listener are ignored.
        runCatching { listener.onTimelineUpdated(snapshot) }
    }
}
