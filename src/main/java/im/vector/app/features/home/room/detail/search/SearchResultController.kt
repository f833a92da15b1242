/*
 * Turns a SearchViewState into Epoxy rows for the search list. buildModels walks the hits in order
 * and converts each to a TimelineEvent. It inserts a day separator whenever the calendar day
 * changes, then lets TimelineItemFactory build the row, keyed by event id. onModelBound watches
 * the first position to ask the listener for the next page. The fragment supplies data through
 * setData and sets the listener.
 */
package im.vector.app.features.home.room.detail.search

import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.TypedEpoxyController
import im.vector.app.core.date.VectorDateFormatter
import im.vector.app.core.resources.StringProvider
import im.vector.app.features.home.room.detail.timeline.factory.TimelineItemFactory
import im.vector.app.features.home.room.detail.timeline.factory.TimelineItemFactoryParams
import im.vector.app.features.home.room.detail.timeline.helper.StubTimelineEventCallback
import im.vector.app.features.home.room.detail.timeline.helper.TimelineRetrieversFactory
import im.vector.app.features.home.room.detail.timeline.item.DaySeparatorItem_
import im.vector.app.features.settings.VectorPreferences
import im.vector.lib.core.utils.timer.Clock
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.room.sender.SenderInfo
import org.gallarel.android.sdk.api.session.room.timeline.TimelineEvent
import org.gallarel.android.sdk.api.session.search.EventAndSender
import java.text.DateFormat
import java.util.Calendar
import java.util.Date

/**
 * The rows of a room search: each hit as the timeline shows it (oldest first), a day separator
 * above the first hit of each day. Reaching the oldest hit asks for the next page.
 */
class SearchResultController(
        private val session: Session,
        private val stringProvider: StringProvider,
        private val dateFormatter: VectorDateFormatter,
        private val clock: Clock,
        private val timelineItemFactory: TimelineItemFactory,
        private val timelineRetrieversFactory: TimelineRetrieversFactory,
        private val callback: StubTimelineEventCallback,
        private val vectorPreferences: VectorPreferences,
) : TypedEpoxyController<SearchViewState>() {

    interface Listener {
        fun loadMore()
    }

    /**
     * While null, requests to load more are dropped.
     */
    var listener: Listener? = null

    override fun buildModels(data: SearchViewState?) {
        // Before the first setData there is no data, and no rows are built.
        data ?: return
        val hits = data.searchResult
        // Starts null, so the first hit with a timestamp always gets a separator.
        var lastDay: Int? = null
        hits.forEachIndexed { index, hit ->
            val event = hit.toTimelineEvent(index)
            val ts = event.root.originServerTs
            // A hit without a timestamp gets no separator and leaves lastDay unchanged, so the
            // next dated hit is compared with the last dated one.
            if (ts != null) {
                val day = dayOf(ts)
                if (day != lastDay) {
                    lastDay = day
                    DaySeparatorItem_().apply {
                        id("day_$ts")
                        formattedDay = DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(ts))
                    }.addTo(this)
                }
            }
            val params = TimelineItemFactoryParams(event = event, callback = callback)
            // When the factory returns null, the hit has no row, but any separator added for it
            // above stays.
            timelineItemFactory.create(params)?.id(event.eventId)?.addTo(this)
        }
    }

    override fun onModelBound(holder: EpoxyViewHolder, boundModel: EpoxyModel<*>, position: Int, previouslyBoundModel: EpoxyModel<*>?) {
        super.onModelBound(holder, boundModel, position, previouslyBoundModel)
        // Without data set yet, binding asks for nothing.
        val data = currentData ?: return
        // Each time position 0 is rebound, loadMore is called again; a list short enough to fit on
        // screen binds it at once, so the next page is requested without scrolling.
        if (position == 0 && data.searchResult.isNotEmpty() && data.hasMoreResult) {
            // The oldest hit is the first row: once shown, the next (older) page is asked for.
            listener?.loadMore()
        }
    }

    private fun EventAndSender.toTimelineEvent(index: Int): TimelineEvent {
        // A missing sender id becomes an empty user id rather than failing.
        val senderId = event.senderId ?: ""
        return TimelineEvent(
                root = event,
                localId = index.toLong(),
                eventId = event.eventId ?: "search_$index",
                displayIndex = index,
                senderInfo = SenderInfo(
                        userId = senderId,
                        displayName = sender?.displayName,
                        isUniqueDisplayName = true,
                        avatarUrl = sender?.avatarUrl,
                ),
        )
    }

    /**
     * Uses the default time zone. For example, the 45th day of year Y gives Y * 1000 + 45;
     * DAY_OF_YEAR never exceeds 366, so two different days never share a key.
     */
    private fun dayOf(ts: Long): Int {
        val calendar = Calendar.getInstance().apply { timeInMillis = ts }
        return calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR)
    }
}
