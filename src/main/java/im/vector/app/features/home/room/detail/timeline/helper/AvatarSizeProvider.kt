package im.vector.app.features.home.room.detail.timeline.helper

import im.vector.app.core.utils.DimensionConverter
import im.vector.app.core.utils.Zxcvbn

/**
 * The size of the senders' avatars in the timeline, in pixels: a little larger on wide screens.
 * [screenInfo] is the merged screen helper (classId 27) that knows the screen's width.
 */
class AvatarSizeProvider(
        private val dimensionConverter: DimensionConverter,
        private val screenInfo: Zxcvbn,
) {
    val avatarSize: Int by lazy {
        val dp = if (screenInfo.screenWidthDp() >= TABLET_WIDTH_DP) AVATAR_SIZE_TABLET_DP else AVATAR_SIZE_DP
        (dp * screenInfo.density()).toInt()
    }

    /** The start offset of the content beside an avatar, in pixels. */
    val leftGuideline: Int by lazy {
        avatarSize + (AVATAR_MARGIN_DP * screenInfo.density()).toInt()
    }

    companion object {
        const val AVATAR_SIZE_DP = 28
        const val AVATAR_SIZE_TABLET_DP = 40
        const val AVATAR_MARGIN_DP = 8
        const val TABLET_WIDTH_DP = 600
    }
}
