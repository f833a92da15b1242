package im.vector.app.features.attachments

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.isVisible

/** The composer's panel of attachment types. */
class AttachmentTypeSelectorView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /** True while the panel fades out. */
    var closing = false
        private set

    /** Fades the panel out and hides it. */
    fun hide() {
        closing = true
        animate().alpha(0f).withEndAction {
            isVisible = false
            alpha = 1f
            closing = false
        }.start()
    }
}
