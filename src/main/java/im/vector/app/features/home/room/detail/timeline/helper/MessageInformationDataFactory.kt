/*
 * Gathers what message rows show about an event besides its content. create first asks
 * TimelineMessageLayoutFactory for the layout from the event and its neighbours. It then fills
 * MessageInformationData from the sender info, the send state and the formatted time, together
 * with the reaction summary and read receipts built by the private helpers. Reactions keep the
 * order in which each was first used. Read receipts leave out the current user and list the newest
 * first, the same rule ReadReceiptsItemFactory.shown applies.
 */
package im.vector.app.features.home.room.detail.timeline.helper

import im.vector.app.core.date.VectorDateFormatter
import im.vector.app.core.device.DefaultGetDeviceInfoUseCase
import im.vector.app.core.di.SingleDependencyHolder
import im.vector.app.core.resources.StringArrayProvider
import im.vector.app.features.home.room.detail.timeline.factory.TimelineItemFactoryParams
import im.vector.app.features.home.room.detail.timeline.item.E2EDecoration
import im.vector.app.features.home.room.detail.timeline.item.MessageInformationData
import im.vector.app.features.home.room.detail.timeline.item.ReactionInfoData
import im.vector.app.features.home.room.detail.timeline.item.ReactionsSummaryData
import im.vector.app.features.home.room.detail.timeline.item.ReadReceiptData
import im.vector.app.features.home.room.detail.timeline.style.TimelineMessageLayoutFactory
import im.vector.app.features.pgp.PgpKeyStore
import im.vector.app.features.settings.VectorPreferences
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.room.timeline.TimelineEvent
import org.gallarel.android.sdk.api.session.room.timeline.hasBeenEdited
import java.text.DateFormat
import java.util.Date

/**
 * Builds the [MessageInformationData] of an event: the sender as the room knows them, the time,
 * send state, reactions (in the order of their first use) and read receipts (newest first), and
 * the row's layout.
 */
class MessageInformationDataFactory(
        private val session: Session,
        private val dateFormatter: VectorDateFormatter,
        private val messageLayoutFactory: TimelineMessageLayoutFactory,
        private val reactionsSummaryFactory: ReactionsSummaryFactory,
        private val getDeviceInfoUseCase: DefaultGetDeviceInfoUseCase,
        private val vectorPreferences: VectorPreferences,
        private val pgpKeyStore: PgpKeyStore,
        private val permalinkFactory: SingleDependencyHolder,
        private val localeProvider: StringArrayProvider,
) {

    fun create(params: TimelineItemFactoryParams): MessageInformationData {
        val event = params.event
        // The layout depends on prevEvent and nextEvent, so the same event can get a different
        // layout as its neighbours change; isFirstFromThisSender below is taken from whether this
        // layout shows the display name.
        val layout = messageLayoutFactory.create(event, params.prevEvent, params.nextEvent)
        return MessageInformationData(
                eventId = event.eventId,
                senderId = event.senderInfo.userId,
                sendState = event.sendState,
                time = formatTime(event),
                ageLocalTS = event.root.originServerTs,
                avatarUrl = event.senderInfo.avatarUrl,
                memberName = event.senderInfo.disambiguatedDisplayName,
                messageLayout = layout,
                reactionsSummary = reactionsSummary(event),
                readReceipts = readReceipts(event),
                sentByMe = event.senderInfo.userId == session.myUserId,
                hasBeenEdited = event.hasBeenEdited(),
                e2eDecoration = E2EDecoration.NONE,
                isFirstFromThisSender = layout.showDisplayName,
        )
    }

    /**
     * The send time in the short time style of localeProvider's current locale, or null when the
     * event has no server timestamp.
     */
    private fun formatTime(event: TimelineEvent): CharSequence? {
        val ts = event.root.originServerTs ?: return null
        return DateFormat.getTimeInstance(DateFormat.SHORT, localeProvider.current()).format(Date(ts))
    }

    private fun reactionsSummary(event: TimelineEvent): ReactionsSummaryData {
        // Reactions with a zero count are dropped and the rest are sorted by first timestamp
        // ascending; the last field is true only when the reaction has no local echo events.
        val reactions = event.annotations?.reactionsSummary.orEmpty()
                .filter { it.count > 0 }
                .sortedBy { it.firstTimestamp }
                .map { ReactionInfoData(it.key, it.count, it.addedByMe, it.localEchoEvents.isEmpty()) }
        // An empty result is passed as null reactions rather than an empty list.
        return ReactionsSummaryData(reactions = reactions.takeIf { it.isNotEmpty() })
    }

    /**
     * Uses the same filter, order and fields as ReadReceiptsItemFactory, so both views agree on
     * who read the event and in what order.
     */
    private fun readReceipts(event: TimelineEvent): List<ReadReceiptData> = event.readReceipts
            .filter { it.roomMember.userId != session.myUserId }
            .sortedByDescending { it.originServerTs }
            .map { ReadReceiptData(it.roomMember.userId, it.roomMember.avatarUrl, it.roomMember.displayName, it.originServerTs) }
}
