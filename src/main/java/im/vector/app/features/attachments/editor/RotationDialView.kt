/*
 * A view that draws degree ticks sliding under a fixed centre line marking value. Horizontal drags
 * change value by one degree per 8 dp and report it to onValueChanged, with true while moving and
 * false on release or cancel. setValue on its own only redraws.
 */
package im.vector.app.features.attachments.editor

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.floor

/**
 * Dial of the editors that sets the rotation angle: a ruler of degrees that a horizontal drag
 * slides under the centre mark. [onValueChanged] gets the angle and whether the drag goes on.
 */
class RotationDialView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
) : View(context, attrs) {

    var onValueChanged: ((Float, Boolean) -> Unit)? = null

    var value = 0f
        private set

    private val density = resources.displayMetrics.density
    /** Screen distance of one degree. */
    private val degreeWidth = 8 * density
    private val tick = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.LTGRAY
        strokeWidth = density
    }
    private val mark = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        strokeWidth = 2 * density
    }
    private var lastX = 0f

    fun setValue(degrees: Float) {
        if (value == degrees) return
        value = degrees
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val center = width / 2f
        // For example, width 800 px at density 2 gives degreeWidth 16 and center 400. At value 10
        // the first tick is floor(10 − 25) = −15, drawn at x = 400 + (−25)·16 = 0.
        val first = floor(value - center / degreeWidth).toInt()
        // The loop spans the width in degrees plus one, so partly visible ticks at both edges are
        // drawn too.
        for (degree in first..first + (width / degreeWidth).toInt() + 1) {
            val x = center + (degree - value) * degreeWidth
            // Every 15th degree, negatives included, gets a long tick spanning 20–80% of the
            // height instead of 35–65%.
            val long = degree % 15 == 0
            canvas.drawLine(x, height * if (long) 0.2f else 0.35f, x, height * if (long) 0.8f else 0.65f, tick)
        }
        canvas.drawLine(center, 0f, center, height.toFloat(), mark)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Keeps scrolling parents from taking over the drag once it has started.
                parent?.requestDisallowInterceptTouchEvent(true)
                lastX = event.x
            }
            MotionEvent.ACTION_MOVE -> {
                // Dragging the ruler left turns forward.
                setValue(value - (event.x - lastX) / degreeWidth)
                // lastX moves with each event, so each step uses only the distance since the
                // previous one. For example, 16 px to the right at density 2 lowers value by 1.
                lastX = event.x
                onValueChanged?.invoke(value, true)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> onValueChanged?.invoke(value, false)
            else -> return false
        }
        return true
    }
}
