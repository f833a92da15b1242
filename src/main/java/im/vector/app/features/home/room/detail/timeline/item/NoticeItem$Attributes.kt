package im.vector.app.features.home.room.detail.timeline.item

import android.view.View
import im.vector.app.features.home.AvatarRenderer

/**
 * A notice row: the text of a state or unusual event, said by the timeline rather than the sender.
 */
data class `NoticeItem$Attributes`(
        @JvmField val avatarRenderer: AvatarRenderer,
        @JvmField val informationData: MessageInformationData,
        @JvmField val noticeText: CharSequence,
        @JvmField val itemLongClickListener: View.OnLongClickListener? = null,
        @JvmField val avatarClickListener: View.OnClickListener? = null,
        @JvmField val reactionPillCallback: ReactionPillCallback? = null,
        @JvmField val itemClickListener: View.OnClickListener? = null,
)

/**
 * A row for an event the timeline cannot show otherwise: a text saying so.
 */
data class `DefaultItem$Attributes`(
        @JvmField val avatarRenderer: AvatarRenderer,
        @JvmField val informationData: MessageInformationData,
        @JvmField val text: CharSequence,
        @JvmField val itemLongClickListener: View.OnLongClickListener? = null,
        @JvmField val reactionPillCallback: ReactionPillCallback? = null,
)
