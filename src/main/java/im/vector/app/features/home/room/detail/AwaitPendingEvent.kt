package im.vector.app.features.home.room.detail

import kotlinx.coroutines.delay
import org.gallarel.android.sdk.api.session.getRoom
import org.gallarel.android.sdk.api.session.room.timeline.TimelineEvent

/**
 * Polls the room until the event with [eventId] is available in its timeline.
 */
private suspend fun TimelineFragment.awaitPendingEvent(eventId: String): TimelineEvent {
    // No timeout: polls every 200 ms, also while the room is absent, until found or cancelled.
    while (true) {
        val timelineEvent = session.getRoom(timelineArgs.roomId)?.getTimelineEvent(eventId)
        if (timelineEvent != null) return timelineEvent
        delay(200)
    }
}
