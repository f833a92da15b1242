/*
 * Draws an audio waveform as vertical bars in three colours: bars outside the kept range, bars at
 * or before the playhead, and the rest. Setting levels, progressMs or the range redraws the view.
 * A touch is turned into a clip time by timeAt and passed to onSeek, tagged with the drag phase.
 */
package im.vector.app.features.attachments.preview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * An audio clip's waveform, one bar a level, with the played part, the kept range and the
 * playhead; dragging on it reports the time under the finger through [onSeek].
 */
class WaveformScrubView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
) : View(context, attrs) {

    /**
     * DOWN, MOVE, UP and CANCEL map in that order to these four phases.
     */
    enum class SeekPhase { STARTED, MOVING, SETTLED, INTERRUPTED }

    /** Receives (time in ms, phase) for each drag step. */
    var onSeek: ((Int, SeekPhase) -> Unit)? = null

    var levels: FloatArray = FloatArray(0)
        set(value) {
            field = value
            invalidate()
        }
    var durationMs: Int = 0
    private var rangeStartMs = 0
    /**
     * With no range set, the end bound is the largest Int, so no bar lies past it.
     */
    private var rangeEndMs = Int.MAX_VALUE
    var progressMs: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    private val played = Paint().apply { color = Color.rgb(0x0D, 0xBD, 0x8B) }
    private val pending = Paint().apply { color = Color.GRAY }
    private val outside = Paint().apply { color = Color.argb(0x40, 0x80, 0x80, 0x80) }

    fun setRange(startMs: Int, endMs: Int) {
        rangeStartMs = startMs
        rangeEndMs = endMs
        invalidate()
    }

    /** The time at [x], within the clip. */
    fun timeAt(x: Float): Int = if (width == 0) 0 else (x / width * durationMs).toInt().coerceIn(0, durationMs)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // With no known duration the view claims no touch, and the parent keeps getting the
        // gesture.
        if (durationMs <= 0) return false
        val timeMs = timeAt(event.x)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Stops the parent, such as a scrolling list, from taking over a horizontal drag
                // as its own scroll.
                parent?.requestDisallowInterceptTouchEvent(true)
                onSeek?.invoke(timeMs, SeekPhase.STARTED)
            }
            MotionEvent.ACTION_MOVE -> onSeek?.invoke(timeMs, SeekPhase.MOVING)
            MotionEvent.ACTION_UP -> onSeek?.invoke(timeMs, SeekPhase.SETTLED)
            MotionEvent.ACTION_CANCEL -> onSeek?.invoke(timeMs, SeekPhase.INTERRUPTED)
            else -> return false
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        val count = levels.size
        if (count == 0 || width == 0) return
        // With a width of 300 px and 100 levels, each bar slot is 3 px wide and the bar fills 2.1
        // px of it, which leaves a gap.
        val barWidth = width.toFloat() / count
        val middle = height / 2f
        for (i in 0 until count) {
            val x = i * barWidth
            // Multiplies in Long because i times durationMs can pass the Int range. For example,
            // 1000 times 3 600 000 ms is 3.6e9.
            val timeMs = if (durationMs > 0) (i.toLong() * durationMs / count).toInt() else 0
            val paint = when {
                // The range check comes first, so a played bar outside the kept range still gets
                // the dimmed colour.
                timeMs < rangeStartMs || timeMs > rangeEndMs -> outside
                timeMs <= progressMs -> played
                else -> pending
            }
            // Keeps at least a 1 px line for silent parts. A level of 1 reaches from the middle to
            // the top and bottom edges.
            val half = maxOf(1f, levels[i] * middle)
            canvas.drawRect(x, middle - half, x + maxOf(1f, barWidth * 0.7f), middle + half, paint)
        }
    }
}
