package im.vector.app.features.attachments.editor

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** Dial of the editors that sets the rotation angle. */
class RotationDialView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
) : View(context, attrs)
