package im.vector.app.features.attachments.preview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.TextureView

/** The video surface of a big preview page, pinch-zoomable. */
class ZoomableTextureView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
) : TextureView(context, attrs) {

    @JvmField
    val gesture = ZoomGesture(this)

    /** The video's size, 0 until known; the video is fitted into the view with its shape kept. */
    @JvmField
    var videoWidth = 0
    @JvmField
    var videoHeight = 0

    fun applyMatrix() {
        if (videoWidth > 0 && videoHeight > 0 && width > 0 && height > 0) {
            val scale = minOf(width / videoWidth.toFloat(), height / videoHeight.toFloat())
            // The texture stretches the video over the view; this scales it back to its shape.
            setTransform(Matrix().apply { setScale(videoWidth * scale / width, videoHeight * scale / height, width / 2f, height / 2f) })
        }
        gesture.apply()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean = gesture.onTouchEvent(event) || super.onTouchEvent(event)
}
