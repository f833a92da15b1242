package im.vector.app.features.home.room.detail.timeline

import android.os.Handler
import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import im.vector.app.core.date.VectorDateFormatter
import im.vector.app.core.resources.StringProvider
import im.vector.app.features.home.AvatarRenderer
import im.vector.app.features.home.room.detail.timeline.factory.MergedHeaderItemFactory
import im.vector.app.features.home.room.detail.timeline.factory.ReadReceiptsItemFactory
import im.vector.app.features.home.room.detail.timeline.factory.TimelineItemFactory
import im.vector.app.features.home.room.detail.timeline.factory.TimelineItemFactoryParams
import im.vector.app.features.home.room.detail.timeline.helper.ContentDownloadStateTrackerBinder
import im.vector.app.features.home.room.detail.timeline.helper.ContentUploadStateTrackerBinder
import im.vector.app.features.home.room.detail.timeline.helper.MatrixItemColorProvider
import im.vector.app.features.home.room.detail.timeline.helper.ReactionsSummaryFactory
import im.vector.app.features.home.room.detail.timeline.helper.ReplyPreviewRetriever
import im.vector.app.features.home.room.detail.timeline.helper.TimelineEventVisibilityHelper
import im.vector.app.features.home.room.detail.timeline.helper.TimelineMediaSizeProvider
import im.vector.app.features.home.room.detail.timeline.item.AvatarCallback
import im.vector.app.features.home.room.detail.timeline.item.DaySeparatorItem_
import im.vector.app.features.home.room.detail.timeline.item.MergedCollapseFooterItem_
import im.vector.app.features.home.room.detail.timeline.item.MessageInformationData
import im.vector.app.features.home.room.detail.timeline.item.ReactionPillCallback
import im.vector.app.features.home.room.detail.timeline.item.ReadReceiptData
import im.vector.app.features.home.room.detail.timeline.item.TimelineReadMarkerItem_
import im.vector.app.features.home.room.detail.timeline.item.TypingItem_
import im.vector.app.features.home.room.detail.timeline.render.PermalinkEventResolver
import im.vector.app.features.media.SendingMediaGate
import im.vector.app.features.roommemberprofile.RoomMemberProfileActionItem
import im.vector.app.features.settings.VectorPreferences
import im.vector.lib.core.utils.timer.Clock
import im.voyage.app.R
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.room.sender.SenderInfo
import org.gallarel.android.sdk.api.session.room.timeline.Timeline
import org.gallarel.android.sdk.api.session.room.timeline.TimelineEvent
import java.text.DateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Date

/**
 * Builds the rows of a room's timeline from its snapshots (newest first, shown in a reversed
 * list): one row per shown event, a day separator above the first event of each day, merged rows
 * for the room's creation and for runs of membership changes, who read up to each event, the read marker after the last read event and, below the newest
 * event, who is typing. Models are built
 * on the timeline building thread.
 */
class TimelineEventController(
        private val dateFormatter: VectorDateFormatter,
        private val vectorPreferences: VectorPreferences,
        private val contentUploadTracker: ContentUploadStateTrackerBinder,
        private val contentDownloadTracker: ContentDownloadStateTrackerBinder,
        private val timelineItemFactory: TimelineItemFactory,
        private val timelineMediaSizeProvider: TimelineMediaSizeProvider,
        private val mergedHeaderItemFactory: MergedHeaderItemFactory,
        private val session: Session,
        backgroundHandler: Handler,
        private val timelineEventVisibilityHelper: TimelineEventVisibilityHelper,
        private val readReceiptsItemFactory: ReadReceiptsItemFactory,
        private val reactionsSummaryFactory: ReactionsSummaryFactory,
        private val sendingMediaGate: SendingMediaGate,
        private val clock: Clock,
        private val avatarRenderer: AvatarRenderer,
        private val permalinkEventResolver: PermalinkEventResolver,
        private val matrixItemColorProvider: MatrixItemColorProvider,
        private val stringProvider: StringProvider,
) : EpoxyController(backgroundHandler, backgroundHandler), Timeline.Listener {

    interface Callback : BaseCallback, ReactionPillCallback, AvatarCallback, ReadReceiptsCallback, UrlClickCallback {
        fun onLoadMore(direction: Timeline.Direction)
        fun onEventCellClicked(informationData: MessageInformationData, view: View)

        /** The summary under a thread's root was tapped. */
        fun onThreadSummaryClicked(rootThreadEventId: String) = Unit

        /** An answer of the poll [eventId] was tapped: a vote for [optionId]. */
        fun onPollOptionClicked(eventId: String, optionId: String) = Unit
    }

    interface BaseCallback {
        fun onEventVisible(event: TimelineEvent)
        fun onEventLongClicked(informationData: MessageInformationData, view: View): Boolean
    }

    interface UrlClickCallback {
        /** A link of a message was tapped; true when it was opened in the app, false to open it as a link. */
        fun onUrlClicked(url: String, title: String): Boolean
    }

    interface ReadReceiptsCallback {
        fun onReadReceiptsClicked(readReceipts: List<ReadReceiptData>)
        fun onReadMarkerVisible()
    }

    /** The controller's state besides the snapshot: the highlighted event and the read marker. */
    data class PartialState(
            val highlightedEventId: String? = null,
            val unreadState: String? = null,
            val isFromThreadTimeline: Boolean = false,
            val rootThreadEventId: String? = null,
    )

    var callback: Callback? = null
    var replyPreviewRetriever: ReplyPreviewRetriever? = null

    @Volatile private var snapshot: List<TimelineEvent> = emptyList()
    @Volatile private var partialState = PartialState()
    @Volatile private var typingUsers: List<SenderInfo> = emptyList()
    private val expandedMerges: MutableSet<String> = Collections.synchronizedSet(HashSet<String>())
    /** The events of the rows last built, by the id of their model. */
    @Volatile private var modelEvents: Map<Long, TimelineEvent> = emptyMap()

    override fun onTimelineUpdated(snapshot: List<TimelineEvent>) {
        this.snapshot = snapshot
        requestModelBuild()
    }

    /** The event to show highlighted, or null; a new id rebuilds the rows. */
    fun setHighlightedEventId(eventId: String?) {
        if (partialState.highlightedEventId == eventId) return
        partialState = partialState.copy(highlightedEventId = eventId)
        requestModelBuild()
    }

    /** The id of the last read event, after which the read marker goes; null hides it. */
    fun setUnreadState(lastReadEventId: String?) {
        if (partialState.unreadState == lastReadEventId) return
        partialState = partialState.copy(unreadState = lastReadEventId)
        requestModelBuild()
    }

    /** The users typing in the room now; a change rebuilds the rows. */
    fun setTypingUsers(users: List<SenderInfo>) {
        if (typingUsers == users) return
        typingUsers = users
        requestModelBuild()
    }

    fun setThread(rootThreadEventId: String?) {
        partialState = partialState.copy(isFromThreadTimeline = rootThreadEventId != null, rootThreadEventId = rootThreadEventId)
        requestModelBuild()
    }

    fun toggleMergedEvents(mergeId: String) {
        if (!expandedMerges.remove(mergeId)) expandedMerges.add(mergeId)
        requestModelBuild()
    }

    /**
     * The rows are built from the snapshot each time, so a changed event (decrypted, translated,
     * revealed) only needs the rows built again.
     */
    fun invalidateEventCache(eventId: String) = invalidateEventCaches(listOf(eventId))

    fun invalidateEventCaches(eventIds: List<String>) {
        if (eventIds.isEmpty()) return
        if (snapshot.any { it.eventId in eventIds }) requestModelBuild()
    }

    /** The replies quote other events, which may have changed: their rows are built again. */
    fun invalidateReplyEventCaches() {
        requestModelBuild()
    }

    /** The place of the event's row in the built models, or null when it has none. */
    fun searchPositionOfEvent(eventId: String?): Int? {
        eventId ?: return null
        val index = adapter.copyOfModels.indexOfFirst { model -> modelEvents[model.id()]?.eventId == eventId }
        return index.takeIf { it >= 0 }
    }

    override fun buildModels() {
        val events = snapshot
        val state = partialState
        val typing = typingUsers
        val shown = HashMap<Long, TimelineEvent>()
        if (typing.isNotEmpty()) {
            TypingItem_().apply {
                id("typing_view")
                avatarRenderer = this@TimelineEventController.avatarRenderer
                users = typing
            }.addTo(this)
        }
        // The events that created the room show as one row; expanded, the row heads them.
        val creation = mergedHeaderItemFactory.creationRun(events)
        val creationId = creation.lastOrNull()?.eventId
        val creationItem = creationId?.takeIf { creation.size > 1 }?.let { createId ->
            mergedHeaderItemFactory.createRoomCreationItem(creation) { toggleMergedEvents(createId) }.apply { id("room_creation_$createId") }
        }
        // The main timeline shows, under each thread's root, how many replies the thread has.
        val threadReplies = if (state.rootThreadEventId != null) emptyMap() else events.mapNotNull { timelineEventVisibilityHelper.threadRootId(it) }.groupingBy { it }.eachCount()
        var index = 0
        var expandedUntil = 0
        while (index < events.size) {
            val event = events[index]
            val prev = events.getOrNull(index + 1)
            val next = events.getOrNull(index - 1)
            if (creationItem != null && event === creation.first() && creationId !in expandedMerges) {
                creationItem.addTo(this)
                index += creation.size
                addDaySeparatorIfNeeded(events[index - 1], events.getOrNull(index))
                continue
            }
            // A run of membership changes shows as one merged row unless expanded; expanded, a footer under its rows folds it.
            val run = if (index < expandedUntil) emptyList() else mergedHeaderItemFactory.membershipRun(events, index, timelineEventVisibilityHelper)
            val mergeId = run.firstOrNull()?.eventId.orEmpty()
            if (run.size > 1 && mergeId !in expandedMerges) {
                mergedHeaderItemFactory.create(run, expandedMerges.contains(mergeId), callback) { toggleMergedEvents(mergeId) }?.id("merged_$mergeId")?.addTo(this)
                index += run.size
                addDaySeparatorIfNeeded(events[index - 1], events.getOrNull(index))
                continue
            }
            if (run.size > 1) {
                MergedCollapseFooterItem_().apply { id("merged_collapse_$mergeId"); onCollapseClicked = { toggleMergedEvents(mergeId) } }.addTo(this)
                expandedUntil = index + run.size
            }
            if (timelineEventVisibilityHelper.shouldShowEvent(event, state.highlightedEventId, state.rootThreadEventId)) {
                if (state.unreadState == event.eventId && index > 0) {
                    TimelineReadMarkerItem_().apply { id("read_marker") }.addTo(this)
                    callback?.onReadMarkerVisible()
                }
                readReceiptsItemFactory.create(event, callback)?.addTo(this)
                threadReplies[event.eventId]?.let { count -> addThreadSummary(event.eventId, count) }
                val params = TimelineItemFactoryParams(event, prev, next, state, callback, replyPreviewRetriever)
                val model: EpoxyModel<*>? = timelineItemFactory.create(params)
                model?.id(event.eventId)?.addTo(this)
                model?.let { shown[it.id()] = event }
            }
            if (creationItem != null && event.eventId == creationId) creationItem.addTo(this)
            addDaySeparatorIfNeeded(event, prev)
            index++
        }
        modelEvents = shown
    }

    /** A row bound to the list shows its event to the user. */
    override fun onModelBound(holder: EpoxyViewHolder, boundModel: EpoxyModel<*>, position: Int, previouslyBoundModel: EpoxyModel<*>?) {
        modelEvents[boundModel.id()]?.let { callback?.onEventVisible(it) }
    }

    private fun addThreadSummary(rootThreadEventId: String, count: Int) {
        val host = this
        RoomMemberProfileActionItem().apply {
            id("thread_summary_$rootThreadEventId")
            title = host.stringProvider.getQuantityString(R.plurals.thread_summary_replies, count, count)
            listener = { host.callback?.onThreadSummaryClicked(rootThreadEventId) }
        }.addTo(this)
    }

    private fun addDaySeparatorIfNeeded(event: TimelineEvent, olderEvent: TimelineEvent?) {
        val ts = event.root.originServerTs ?: return
        val olderTs = olderEvent?.root?.originServerTs
        if (olderTs != null && isSameDay(ts, olderTs)) return
        val day = DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(ts))
        DaySeparatorItem_().apply {
            id("day_separator_${event.eventId}")
            formattedDay = day
        }.addTo(this)
    }

    private fun isSameDay(a: Long, b: Long): Boolean {
        val ca = Calendar.getInstance().apply { timeInMillis = a }
        val cb = Calendar.getInstance().apply { timeInMillis = b }
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR) && ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR)
    }
}
