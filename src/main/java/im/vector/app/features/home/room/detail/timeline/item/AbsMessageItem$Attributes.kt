package im.vector.app.features.home.room.detail.timeline.item

import android.view.View
import im.vector.app.features.home.AvatarRenderer
import im.vector.app.features.home.room.detail.timeline.MessageColorProvider

/**
 * What a message row is given besides its content: sizes, sender and the row's callbacks.
 */
data class `AbsMessageItem$Attributes`(
        @JvmField val avatarSize: Int,
        @JvmField val informationData: MessageInformationData,
        @JvmField val avatarRenderer: AvatarRenderer,
        @JvmField val messageColorProvider: MessageColorProvider,
        @JvmField val itemLongClickListener: View.OnLongClickListener? = null,
        @JvmField val itemClickListener: View.OnClickListener? = null,
        @JvmField val memberClickListener: View.OnClickListener? = null,
        @JvmField val reactionPillCallback: ReactionPillCallback? = null,
        @JvmField val avatarCallback: AvatarCallback? = null,
        @JvmField val memberNameColor: Int = 0,
) : `AbsBaseMessageItem$Attributes` {
    override fun getInformationData() = informationData
    override fun getItemLongClickListener() = itemLongClickListener
    override fun getItemClickListener() = itemClickListener
    override fun getReactionPillCallback() = reactionPillCallback
}

/** What a tap on the avatar or the name of a sender calls. */
interface AvatarCallback {
    fun onAvatarClicked(informationData: MessageInformationData)
    fun onMemberNameClicked(informationData: MessageInformationData)
}
