package im.vector.app.features.home.room.detail

import im.vector.app.core.ui.views.PinnedMessagesBannerView
import org.gallarel.android.sdk.api.session.room.timeline.TimelineEvent

/**
 * Unknown ids yield an empty, non-redacted preview rather than null, so the banner always gets a
 * value.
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
