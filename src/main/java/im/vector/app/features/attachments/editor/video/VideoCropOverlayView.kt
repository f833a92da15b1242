package im.vector.app.features.attachments.editor.video

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import kotlin.math.roundToInt

/** Crop frame drawn over the video editor's preview. */
class VideoCropOverlayView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
) : View(context, attrs) {

    /** The crop frame, as fractions of the video's width and height. */
    data class State(val crop: RectF)

    var onRotationChanged: ((Float) -> Unit)? = null
    /** Runs when a change of the frame or the turn is complete. */
    var onEditFinished: (() -> Unit)? = null

    /** The whole turn in degrees: the quarter turns and the tilt. */
    var rotationAngle = 0f
        private set

    /** The quarter turns of [rotationAngle], in [0, 360). */
    val rotationDegrees: Int get() = ((rotationAngle / 90f).roundToInt() * 90).mod(360)

    /** What [rotationAngle] turns past its nearest quarter. */
    val tiltDegrees: Float get() = rotationAngle - (rotationAngle / 90f).roundToInt() * 90f

    fun setRotationAngle(angle: Float) {
        rotationAngle = angle
        invalidate()
    }
}
