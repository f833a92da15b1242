/*
 * setCornerRadii turns four corner radii into the eight values the Path API expects and asks for a
 * redraw. onDraw clips the canvas to a rounded rectangle the size of the view, then lets the image
 * draw inside it. The path and rectangle are reused on every draw.
 */
package im.vector.app.core.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Image view that clips its content to rounded corners, each with its own radius.
 */
class RoundedCornerImageView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * One x and one y radius for each corner, in the same clockwise order.
     */
    private val radii = FloatArray(8)
    private val clipPath = Path()
    private val rect = RectF()

    /**
     * Radii in pixels, clockwise from the top left corner.
     */
    fun setCornerRadii(topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float) {
        floatArrayOf(topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft).copyInto(radii)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // When every radius is 0, clipping is skipped and the image draws as a plain rectangle.
        if (radii.any { it > 0f }) {
            rect.set(0f, 0f, width.toFloat(), height.toFloat())
            clipPath.reset()
            clipPath.addRoundRect(rect, radii, Path.Direction.CW)
            canvas.clipPath(clipPath)
        }
        super.onDraw(canvas)
    }
}
