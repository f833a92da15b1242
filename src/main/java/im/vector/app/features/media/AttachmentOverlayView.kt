package im.vector.app.features.media

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/** Overlay of the full-screen attachment viewer: holds the controls that merge_image_attachment_overlay merges into it. */
class AttachmentOverlayView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs)
