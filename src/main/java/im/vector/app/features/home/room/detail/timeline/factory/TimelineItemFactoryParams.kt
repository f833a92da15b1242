package im.vector.app.features.home.room.detail.timeline.factory

import im.vector.app.features.home.room.detail.timeline.TimelineEventController
import im.vector.app.features.home.room.detail.timeline.helper.ReplyPreviewRetriever
import org.gallarel.android.sdk.api.session.room.timeline.TimelineEvent

/**
 * What an item factory is given for one event: the event, its neighbours in the snapshot (the
 * previous one is older), the controller's state, callback and reply previews.
 */
data class TimelineItemFactoryParams(
        val event: TimelineEvent,
        val prevEvent: TimelineEvent? = null,
        val nextEvent: TimelineEvent? = null,
        val partialState: TimelineEventController.PartialState = TimelineEventController.PartialState(),
        val callback: TimelineEventController.Callback? = null,
        val replyPreviewRetriever: ReplyPreviewRetriever? = null,
) {
    val highlightedEventId: String?
        get() = partialState.highlightedEventId

    val isHighlighted: Boolean
        get() = highlightedEventId == event.eventId
}
