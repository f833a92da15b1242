package im.vector.app.features.home.room.detail.timeline.helper

import im.vector.app.features.home.room.detail.timeline.format.DisplayableEventFormatter
import org.gallarel.android.sdk.api.session.room.timeline.TimelineService
import org.gallarel.android.sdk.api.session.room.timeline.getRelationContent

/**
 * The reply previews of the timeline's rows, kept by the id of the event replied to.
 */
class ReplyPreviewRetriever(
        private val timelineService: TimelineService?,
        private val displayableEventFormatter: DisplayableEventFormatter,
) {
    private val previews = HashMap<String, CharSequence>()

    /** The quote shown in the row of the reply [eventId]: the replied event's sender and one-line text; null when it is no reply or the event is unknown. */
    @Synchronized
    fun getReplyPreview(eventId: String): CharSequence? {
        val repliedId = timelineService?.getTimelineEvent(eventId)?.getRelationContent()?.inReplyTo?.eventId ?: return null
        return previews[repliedId] ?: timelineService.getTimelineEvent(repliedId)
                ?.let { displayableEventFormatter.format(it, isDm = false, appendAuthor = true, multiLine = false) }
                ?.also { previews[repliedId] = it }
    }

    /** Forgets the previews of the events whose content was revealed or hidden again. */
    @Synchronized
    fun onRevealChanged(eventIds: List<String>) {
        eventIds.forEach { previews.remove(it) }
    }
}
