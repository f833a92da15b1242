package im.vector.app.features.home.room.detail.timeline.helper

import im.vector.app.ActiveSessionDataSource
import im.vector.app.core.dialogs.PhotoOrVideoDialog
import im.vector.app.features.redaction.preservation.RedactedContentRestorer
import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.api.session.room.timeline.TimelineEvent

/**
 * Which events of a snapshot get a row of their own: reactions, redactions and edits only change
 * other rows; events of a thread stay out of the main timeline, and the thread timeline shows only
 * its thread. The event the timeline was opened on is always shown.
 */
class TimelineEventVisibilityHelper(
        private val userPreferencesProvider: PhotoOrVideoDialog,
        private val redactedContentRestorer: RedactedContentRestorer,
        private val activeSessionDataSource: ActiveSessionDataSource,
) {

    fun shouldShowEvent(timelineEvent: TimelineEvent, highlightedEventId: String?, rootThreadEventId: String?): Boolean {
        if (timelineEvent.eventId == highlightedEventId) return true
        if (timelineEvent.root.type in HIDDEN_TYPES) return false
        if (isEdition(timelineEvent)) return false
        val threadId = threadRootId(timelineEvent)
        return if (rootThreadEventId == null) {
            threadId == null
        } else {
            timelineEvent.eventId == rootThreadEventId || threadId == rootThreadEventId
        }
    }

    /** Whether the event is a membership change, which runs of merge into one row. */
    fun isMembershipEvent(timelineEvent: TimelineEvent): Boolean = timelineEvent.root.type == EventType.STATE_ROOM_MEMBER

    private fun isEdition(timelineEvent: TimelineEvent): Boolean = relation(timelineEvent)?.get("rel_type") == "m.replace"

    /** The root of the thread that [timelineEvent] answers in; null when it is in no thread. */
    fun threadRootId(timelineEvent: TimelineEvent): String? {
        val relation = relation(timelineEvent) ?: return null
        return if (relation["rel_type"] == "m.thread") relation["event_id"] as? String else null
    }

    @Suppress("UNCHECKED_CAST")
    private fun relation(timelineEvent: TimelineEvent): Map<String, Any?>? =
            timelineEvent.root.content?.get("m.relates_to") as? Map<String, Any?>

    companion object {
        private val HIDDEN_TYPES = setOf(EventType.REACTION, EventType.REDACTION, null) + EventType.BEACON_LOCATION_DATA.values + EventType.POLL_RESPONSE.values
    }
}
