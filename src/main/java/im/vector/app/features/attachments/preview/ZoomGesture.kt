package im.vector.app.features.attachments.preview

import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View

/**
 * Pinch zoom and drag of one view, kept as a scale and an offset that [apply] puts on the view.
 * At scale 1 the view takes no drag, so the list around it can page.
 */
class ZoomGesture(private val view: View) {

    var scale = 1f
        private set
    var dx = 0f
        private set
    var dy = 0f
        private set

    private var lastX = 0f
    private var lastY = 0f

    private val detector = ScaleGestureDetector(view.context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            scale = (scale * detector.scaleFactor).coerceIn(MIN_SCALE, MAX_SCALE)
            if (scale == MIN_SCALE) {
                dx = 0f
                dy = 0f
            }
            apply()
            return true
        }
    })

    fun reset() {
        scale = MIN_SCALE
        dx = 0f
        dy = 0f
    }

    fun apply() {
        view.scaleX = scale
        view.scaleY = scale
        view.translationX = dx
        view.translationY = dy
    }

    /** Handles [event]; true while the view is zoomed or being pinched. */
    fun onTouchEvent(event: MotionEvent): Boolean {
        detector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.rawX
                lastY = event.rawY
            }
            MotionEvent.ACTION_POINTER_UP -> lastX = Float.NaN
            MotionEvent.ACTION_MOVE -> if (scale > MIN_SCALE && !detector.isInProgress && event.pointerCount == 1) {
                if (!lastX.isNaN()) {
                    dx += event.rawX - lastX
                    dy += event.rawY - lastY
                }
                lastX = event.rawX
                lastY = event.rawY
                apply()
            }
        }
        val zoomed = scale > MIN_SCALE || detector.isInProgress
        view.parent?.requestDisallowInterceptTouchEvent(zoomed)
        return zoomed
    }

    private companion object {
        const val MIN_SCALE = 1f
        const val MAX_SCALE = 5f
    }
}
