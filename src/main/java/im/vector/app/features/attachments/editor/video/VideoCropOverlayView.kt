package im.vector.app.features.attachments.editor.video

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** Crop frame drawn over the video editor's preview. */
class VideoCropOverlayView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
) : View(context, attrs)
