package im.vector.app.features.home.room.detail.timeline.item

import im.vector.app.features.home.room.detail.timeline.style.TimelineMessageLayout
import org.gallarel.android.sdk.api.session.room.send.SendState

/**
 * What a timeline row shows of its event besides the content: sender, time, send state, reactions
 * and read receipts, and how the row is laid out.
 */
data class MessageInformationData(
        @JvmField val eventId: String,
        @JvmField val senderId: String,
        @JvmField val sendState: SendState,
        @JvmField val time: CharSequence?,
        @JvmField val ageLocalTS: Long?,
        @JvmField val avatarUrl: String?,
        @JvmField val memberName: CharSequence?,
        @JvmField val messageLayout: TimelineMessageLayout,
        @JvmField val reactionsSummary: ReactionsSummaryData,
        @JvmField val readReceipts: List<ReadReceiptData> = emptyList(),
        @JvmField val sentByMe: Boolean,
        @JvmField val hasBeenEdited: Boolean = false,
        @JvmField val e2eDecoration: E2EDecoration = E2EDecoration.NONE,
        @JvmField val isFirstFromThisSender: Boolean = false,
        @JvmField val isLastFromThisSender: Boolean = false,
        @JvmField val forwardedInfo: ForwardedInfoData? = null,
) {
    val matrixItemId: String
        get() = senderId
}

/** The reactions of an event, in the order of their first use. */
data class ReactionsSummaryData(
        @JvmField val reactions: List<ReactionInfoData>? = null,
        @JvmField val showAll: Boolean = false,
)

/** One reaction key of an event: how many reacted, and whether the user is one of them. */
data class ReactionInfoData(
        @JvmField val key: String,
        @JvmField val count: Int,
        @JvmField val addedByMe: Boolean,
        @JvmField val synced: Boolean,
)

/** What a tap on a reaction pill of a row calls. */
interface ReactionPillCallback {
    fun onClickOnReactionPill(informationData: MessageInformationData, reaction: String, on: Boolean)
    fun onLongClickOnReactionPill(informationData: MessageInformationData, reaction: String)
}
