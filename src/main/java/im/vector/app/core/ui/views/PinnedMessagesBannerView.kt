package im.vector.app.core.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** Banner of the room screen showing the pinned messages. */
class PinnedMessagesBannerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /** The text shown for one pinned message. */
    data class Preview(val message: CharSequence, val isRedacted: Boolean)
}
