package im.vector.app.core.ui.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import im.vector.app.core.extensions.clearDrawables
import im.vector.app.core.extensions.setRedactedPreviewStyle

/** Banner of the room screen showing the pinned messages. */
class PinnedMessagesBannerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /** The text shown for one pinned message. */
    data class Preview(val message: CharSequence, val isRedacted: Boolean)

    private val messageView = TextView(context).apply {
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
    }.also { addView(it) }

    /** Shows the first of [pinnedEventIds] as [preview] gives it; the banner hides when there are none. */
    fun render(pinnedEventIds: List<String>, preview: (String) -> Preview) {
        isVisible = pinnedEventIds.isNotEmpty()
        val shown = preview(pinnedEventIds.firstOrNull() ?: return)
        messageView.text = shown.message
        if (shown.isRedacted) messageView.setRedactedPreviewStyle() else messageView.clearDrawables()
    }
}
