package im.vector.app.features.home.room.detail.timeline.factory

import im.vector.app.core.di.ActiveSessionHolder
import im.vector.app.features.home.AvatarRenderer
import im.vector.app.features.home.room.detail.timeline.TimelineEventController
import im.vector.app.features.home.room.detail.timeline.helper.AvatarSizeProvider
import im.vector.app.features.home.room.detail.timeline.helper.TimelineEventVisibilityHelper
import im.vector.app.features.home.room.detail.timeline.item.MergedRoomCreationItem_
import im.vector.app.features.home.room.detail.timeline.item.`MergedRoomCreationItem$Attributes`
import im.vector.app.features.home.room.detail.timeline.item.MessageInformationData
import im.vector.app.features.home.room.detail.timeline.item.`NoticeItem$Attributes`
import im.vector.app.features.home.room.detail.timeline.item.NoticeItem_
import im.vector.app.features.home.room.detail.timeline.item.ReactionsSummaryData
import im.vector.app.features.home.room.detail.timeline.style.TimelineMessageLayout
import im.vector.app.features.redaction.preservation.RedactedContentRestorer
import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.api.session.room.timeline.TimelineEvent

/**
 * Merges a run of consecutive membership changes into one row that counts them; a tap on it shows
 * the run's events one by one.
 */
class MergedHeaderItemFactory(
        private val activeSessionHolder: ActiveSessionHolder,
        private val avatarRenderer: AvatarRenderer,
        private val avatarSizeProvider: AvatarSizeProvider,
        private val timelineEventVisibilityHelper: TimelineEventVisibilityHelper,
        private val redactedContentRestorer: RedactedContentRestorer,
) {

    /** The run of membership changes that starts at [index] of the snapshot (newest first). */
    fun membershipRun(events: List<TimelineEvent>, index: Int, visibilityHelper: TimelineEventVisibilityHelper): List<TimelineEvent> {
        val run = ArrayList<TimelineEvent>()
        var i = index
        while (i < events.size && visibilityHelper.isMembershipEvent(events[i])) {
            run.add(events[i])
            i++
        }
        return run
    }

    /**
     * The events that created and set up the room (newest first): its create event and the state
     * events its creator sent right after it; empty while the snapshot doesn't reach the room's start.
     */
    fun creationRun(events: List<TimelineEvent>): List<TimelineEvent> {
        val createIndex = events.indexOfFirst { it.root.getClearType() == EventType.STATE_ROOM_CREATE }
        if (createIndex < 0) return emptyList()
        val creator = events[createIndex].root.senderId
        var start = createIndex
        while (start > 0 && events[start - 1].root.stateKey != null && events[start - 1].root.senderId == creator) start--
        return events.subList(start, createIndex + 1)
    }

    /** The row that stands for the room's creation [run]; a tap on it does [onToggle]. */
    fun createRoomCreationItem(run: List<TimelineEvent>, onToggle: () -> Unit): MergedRoomCreationItem_ {
        val createEvent = run.last()
        return MergedRoomCreationItem_().apply {
            attributes = `MergedRoomCreationItem$Attributes`(createEvent.senderInfo.disambiguatedDisplayName, run.map { it.eventId }, onToggle)
            leftGuideline = avatarSizeProvider.leftGuideline
        }
    }

    /** The row that counts the membership changes of [run] while it is folded; a tap on it does [onToggle]. */
    fun create(run: List<TimelineEvent>, expanded: Boolean, callback: TimelineEventController.Callback?, onToggle: () -> Unit): NoticeItem_? {
        if (run.size < 2 || expanded) return null
        val newest = run.first()
        val informationData = MessageInformationData(
                eventId = newest.eventId,
                senderId = newest.senderInfo.userId,
                sendState = newest.sendState,
                time = null,
                ageLocalTS = newest.root.originServerTs,
                avatarUrl = newest.senderInfo.avatarUrl,
                memberName = newest.senderInfo.disambiguatedDisplayName,
                messageLayout = TimelineMessageLayout.Default(showAvatar = false, showDisplayName = false, showTimestamp = false),
                reactionsSummary = ReactionsSummaryData(),
                sentByMe = newest.senderInfo.userId == activeSessionHolder.getSafeActiveSession()?.myUserId,
        )
        return NoticeItem_()
                .attributes(
                        `NoticeItem$Attributes`(
                                avatarRenderer = avatarRenderer,
                                informationData = informationData,
                                noticeText = "${run.size} membership changes",
                                itemLongClickListener = { view -> callback?.onEventLongClicked(informationData, view) ?: false },
                                itemClickListener = { onToggle() },
                        )
                )
                .leftGuideline(avatarSizeProvider.leftGuideline)
    }
}
