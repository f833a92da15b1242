package im.vector.app.features.attachments

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The composer's panel of attachment types. */
class AttachmentTypeSelectorView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
) : FrameLayout(context, attrs)
