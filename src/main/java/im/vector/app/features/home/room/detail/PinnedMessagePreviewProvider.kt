/*
 * Renders the pinned-messages banner from pinned timeline events. The banner gets their ids and a
 * lookup that turns an id into a formatted preview, with the room's direct flag passed to the
 * formatter.
 */
package im.vector.app.features.home.room.detail

import im.vector.app.core.ui.views.PinnedMessagesBannerView
import org.gallarel.android.sdk.api.session.getRoom
import org.gallarel.android.sdk.api.session.room.timeline.TimelineEvent

/**
 * An id absent from the list yields an empty, non-redacted preview instead of failing.
 */
private fun TimelineFragment.pinnedMessagePreviewProvider(
    pinnedEvents: List<TimelineEvent>,
    isDirect: Boolean,
): (String) -> PinnedMessagesBannerView.Preview = { eventId ->
    pinnedEvents.firstOrNull { it.eventId == eventId }?.let { event ->
        PinnedMessagesBannerView.Preview(
                message = displayableEventFormatter.format(event, isDirect, true, false),
                isRedacted = event.root.isRedacted(),
        )
    } ?: PinnedMessagesBannerView.Preview("", isRedacted = false)
}

/** The banner shows the room's latest pinned message as the provider previews it, and hides when none is pinned. */
fun TimelineFragment.renderPinnedMessagesBanner(pinnedEvents: List<TimelineEvent>) {
    // False when the room or its summary is missing, so formatting then uses the non-direct case.
    val isDirect = session.getRoom(timelineArgs.roomId)?.roomSummary()?.isDirect == true
    views.pinnedMessagesBanner.render(pinnedEvents.map { it.eventId }, pinnedMessagePreviewProvider(pinnedEvents, isDirect))
}
