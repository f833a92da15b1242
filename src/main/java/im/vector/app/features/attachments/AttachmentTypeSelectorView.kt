/*
 * A panel that inflates the attachment-type buttons into itself and turns each button's click into
 * one Type passed to onTypeSelected. The listener is read at click time, so it may be set or
 * replaced after construction. hide fades the panel out and then makes it invisible, and closing
 * tells callers that the fade is still running.
 */
package im.vector.app.features.attachments

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import im.vector.app.databinding.ViewAttachmentTypeSelectorBinding

/** The composer's panel of attachment types. */
class AttachmentTypeSelectorView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /**
     * Each of the eight values has its own button in init.
     */
    enum class Type { CAMERA, GALLERY, FILE, VOICE_FILE, STICKERS, LOCAL_STICKERS, POLL, LOCATION }

    /** Told which type the user picked. */
    var onTypeSelected: ((Type) -> Unit)? = null

    init {
        // Attaching with true makes the inflated views children of this panel itself.
        val views = ViewAttachmentTypeSelectorBinding.inflate(LayoutInflater.from(context), this, true)
        (views.attachmentCameraButton as View).setOnClickListener { onTypeSelected?.invoke(Type.CAMERA) }
        (views.attachmentGalleryButton as View).setOnClickListener { onTypeSelected?.invoke(Type.GALLERY) }
        (views.attachmentVoiceFileButton as View).setOnClickListener { onTypeSelected?.invoke(Type.VOICE_FILE) }
        (views.attachmentFileButton as View).setOnClickListener { onTypeSelected?.invoke(Type.FILE) }
        (views.attachmentStickersButton as View).setOnClickListener { onTypeSelected?.invoke(Type.STICKERS) }
        (views.attachmentLocalStickersButton as View).setOnClickListener { onTypeSelected?.invoke(Type.LOCAL_STICKERS) }
        (views.attachmentPollButton as View).setOnClickListener { onTypeSelected?.invoke(Type.POLL) }
        (views.attachmentLocationButton as View).setOnClickListener { onTypeSelected?.invoke(Type.LOCATION) }
    }

    /** True while the panel fades out. */
    var closing = false
        private set

    /** Fades the panel out and hides it. */
    fun hide() {
        // closing is set before the animation starts, so any check during the fade sees true. It
        // goes back to false only in the end action.
        closing = true
        animate().alpha(0f).withEndAction {
            isVisible = false
            // Alpha is restored after hiding, so the panel is fully opaque when it is next made
            // visible.
            alpha = 1f
            closing = false
        }.start()
    }
}
