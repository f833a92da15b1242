/*
 * Answers each callback it overrides with no effect, so rows bound with it ignore taps, long
 * presses, reaction pills, avatar and name taps, read-receipt taps and requests for more events.
 * The two handlers that return a Boolean answer false.
 */
package im.vector.app.features.home.room.detail.timeline.helper

import android.view.View
import im.vector.app.features.home.room.detail.timeline.TimelineEventController
import im.vector.app.features.home.room.detail.timeline.item.MessageInformationData
import im.vector.app.features.home.room.detail.timeline.item.ReadReceiptData
import org.gallarel.android.sdk.api.session.room.timeline.Timeline
import org.gallarel.android.sdk.api.session.room.timeline.TimelineEvent

/**
 * The callback of rows shown outside a room's timeline (search results, edit history): the rows
 * are only read there, so their taps and long presses do nothing.
 */
class StubTimelineEventCallback : TimelineEventController.Callback {
    /**
     * Requests to page in more events in either direction are dropped.
     */
    override fun onLoadMore(direction: Timeline.Direction) = Unit
    override fun onEventCellClicked(informationData: MessageInformationData, view: View) = Unit
    override fun onEventVisible(event: TimelineEvent) = Unit
    /**
     * False tells the caller that the long press was not handled here.
     */
    override fun onEventLongClicked(informationData: MessageInformationData, view: View): Boolean = false
    override fun onClickOnReactionPill(informationData: MessageInformationData, reaction: String, on: Boolean) = Unit
    override fun onLongClickOnReactionPill(informationData: MessageInformationData, reaction: String) = Unit
    override fun onAvatarClicked(informationData: MessageInformationData) = Unit
    override fun onMemberNameClicked(informationData: MessageInformationData) = Unit
    override fun onReadReceiptsClicked(readReceipts: List<ReadReceiptData>) = Unit
    override fun onReadMarkerVisible() = Unit
    /**
     * False reports the link tap as not handled, whatever the url and title.
     */
    override fun onUrlClicked(url: String, title: String) = false
}
