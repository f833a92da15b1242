package im.vector.app.core.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import im.vector.app.features.home.AvatarRenderer
import org.gallarel.android.sdk.api.session.room.sender.SenderInfo
import org.gallarel.android.sdk.api.util.MatrixItem

/** Stack of the avatars of the users who are typing. */
class TypingMessageAvatar @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /** One avatar per user, each overlapping the one before by a third. */
    fun render(typingUsers: List<SenderInfo>, avatarRenderer: AvatarRenderer) {
        removeAllViews()
        val size = (20 * resources.displayMetrics.density).toInt()
        typingUsers.forEachIndexed { index, user ->
            val imageView = ImageView(context)
            addView(imageView, LayoutParams(size, size).apply { marginStart = index * size * 2 / 3 })
            avatarRenderer.render(MatrixItem.UserItem(user.userId, user.displayName, user.avatarUrl), imageView)
        }
    }
}
