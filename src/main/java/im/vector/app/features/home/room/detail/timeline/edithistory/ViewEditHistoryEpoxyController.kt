/*
 * Turns the loaded versions of an edited event into rows. Each version gets a date row and a
 * timeline item, which TimelineItemFactory builds from a TimelineEvent holding that version's
 * content. A failed load shows an error row, and any other unfinished state shows a loading row.
 */
package im.vector.app.features.home.room.detail.timeline.edithistory

import com.airbnb.epoxy.TypedEpoxyController
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import im.vector.app.core.date.DateFormatKind
import im.vector.app.core.date.VectorDateFormatter
import im.vector.app.core.epoxy.NoResultItem_
import im.vector.app.core.epoxy.SquareLoadingItem_
import im.vector.app.core.resources.ColorProvider
import im.vector.app.core.resources.StringProvider
import im.vector.app.features.home.room.detail.timeline.factory.TimelineItemFactory
import im.vector.app.features.home.room.detail.timeline.factory.TimelineItemFactoryParams
import im.vector.app.features.home.room.detail.timeline.helper.StubTimelineEventCallback
import im.vector.app.features.home.room.detail.timeline.helper.TimelineRetrieversFactory
import im.vector.app.features.home.room.detail.timeline.item.DaySeparatorItem_
import im.vector.app.features.html.EventHtmlRenderer
import im.vector.lib.core.utils.timer.Clock
import im.voyage.app.R
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.room.sender.SenderInfo
import org.gallarel.android.sdk.api.session.room.timeline.TimelineEvent

/**
 * The rows of the edit history: each version of the message, the original first, as the timeline
 * shows a message, under the date and time it was sent. An edit shows its new content.
 */
class ViewEditHistoryEpoxyController(
        private val stringProvider: StringProvider,
        private val colorProvider: ColorProvider,
        private val eventHtmlRenderer: EventHtmlRenderer,
        private val dateFormatter: VectorDateFormatter,
        private val clock: Clock,
        private val session: Session,
        private val timelineItemFactory: TimelineItemFactory,
        private val timelineRetrieversFactory: TimelineRetrieversFactory,
        private val callback: StubTimelineEventCallback,
) : TypedEpoxyController<ViewEditHistoryViewState>() {

    override fun buildModels(data: ViewEditHistoryViewState?) {
        // data is null only before the first setData; Uninitialized and Loading both fall to the
        // loading row.
        when (val editList = data?.editList) {
            is Success -> editList().forEachIndexed { index, event ->
                DaySeparatorItem_().apply {
                    // Ids use the index, so they stay unique even when versions share an event id
                    // or have none.
                    id("date_$index")
                    // Each version is dated with its own origin server timestamp.
                    formattedDay = dateFormatter.format(event.originServerTs, DateFormatKind.DEFAULT_DATE_AND_TIME)
                }.addTo(this)
                // Index 0 is the original and keeps its content as is; later indexes show the
                // edit's new content. When the factory returns null, that version shows only its
                // date row.
                timelineItemFactory.create(TimelineItemFactoryParams(event = event.toVersion(index, index == 0), callback = callback))
                        ?.id("version_$index")?.addTo(this)
            }
            is Fail -> NoResultItem_().apply {
                id("failure")
                text = stringProvider.getString(R.string.unknown_error)
            }.addTo(this)
            null -> Unit
            else -> SquareLoadingItem_().apply { id("loading") }.addTo(this)
        }
    }

    /** The version as a timeline event of its own: the clear content, or the new content of an edit. */
    private fun Event.toVersion(index: Int, isOriginal: Boolean): TimelineEvent {
        val clearContent = getClearContent()
        @Suppress("UNCHECKED_CAST")
        val content = if (isOriginal) clearContent else clearContent?.get("m.new_content") as? Map<String, Any> ?: clearContent
        // SenderInfo and the user lookup need a non-null id, so a missing sender becomes an empty
        // one.
        val senderId = senderId.orEmpty()
        // Looked up for each version; a user the session does not know leaves the display name and
        // avatar null.
        val user = session.userService().getUser(senderId)
        // The index fills localId and displayIndex, and also the event id when the event has none,
        // keeping each version distinct.
        return TimelineEvent(
                root = Event(getClearType(), eventId, content, originServerTs = originServerTs, senderId = senderId, roomId = roomId),
                localId = index.toLong(),
                eventId = eventId ?: "version_$index",
                displayIndex = index,
                senderInfo = SenderInfo(senderId, user?.displayName, true, user?.avatarUrl),
        )
    }
}
