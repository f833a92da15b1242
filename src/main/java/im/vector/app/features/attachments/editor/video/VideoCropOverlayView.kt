package im.vector.app.features.attachments.editor.video

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** Crop frame drawn over the video editor's preview. */
class VideoCropOverlayView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
) : View(context, attrs) {

    /** The crop frame, as fractions of the video's width and height. */
    data class State(val crop: RectF)
}
