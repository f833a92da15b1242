/*
 * An image view whose touches go first to a ZoomGesture that scales and moves the view itself.
 * Touches that the gesture does not claim fall through to the normal image view handling.
 */
package im.vector.app.features.attachments.preview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView

/** The picture of a big preview page, pinch-zoomable. */
class ZoomableImageView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {

    @JvmField
    val gesture = ZoomGesture(this)

    /**
     * reset() on the gesture does not change the view, so call this after it.
     */
    fun applyMatrix() = gesture.apply()

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean = gesture.onTouchEvent(event) || super.onTouchEvent(event)
}
