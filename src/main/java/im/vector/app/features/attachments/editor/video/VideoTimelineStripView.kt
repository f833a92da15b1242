/*
 * Draws a timeline that maps clip time, in microseconds, linearly onto the view's width:
 * thumbnails, shading outside the kept range, a bar at each end of the range and a playhead bar. A
 * down touch decides what the gesture moves: the start handle, the end handle or the playhead.
 * Each move updates that value and reports it with a still-dragging flag of true. Up or cancel
 * reports it once more with the flag false. Holding near the playhead for the long-press timeout,
 * without moving past touch slop, switches to fine dragging. setDurationUs must give a positive
 * duration before touches do anything; setTrim and setPlayheadUs only store and redraw, and report
 * to no callback.
 */
package im.vector.app.features.attachments.editor.video

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import kotlin.math.abs

/**
 * The editors' timeline: thumbnails of the clip, two handles that bound the kept range and a
 * playhead. Dragging a handle reports the range to [listener]; dragging elsewhere moves the
 * playhead through [onPlayheadDrag]; holding still on the playhead enters fine mode, where a drag
 * moves it a tenth as fast, reported through [onFineModeChanged].
 */
class VideoTimelineStripView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
) : View(context, attrs) {

    /**
     * Gets the kept range in microseconds; scrubbing is true on every move and false once when the
     * finger lifts or the gesture is cancelled.
     */
    interface Listener {
        fun onTrimChanged(startUs: Long, endUs: Long, scrubbing: Boolean)
    }

    var listener: Listener? = null
    /** (playhead time, still dragging). */
    var onPlayheadDrag: ((Long, Boolean) -> Unit)? = null
    /** (fine mode on, playhead time). */
    var onFineModeChanged: ((Boolean, Long) -> Unit)? = null

    /** How far fine mode is shown, from 0 (off) to 1 (on); the editors animate it. */
    var fineProgress = 0f
    /**
     * Drawn left to right in list order, each in one equal slot of the width.
     */
    val thumbnails = mutableListOf<Bitmap>()
    /**
     * The number of slots the width is split into; when it exceeds thumbnails.size, the slots to
     * the right are left undrawn, so a list that is still filling keeps its final layout.
     */
    var thumbnailCount = 0
    /** The clip's frames a second, as the editor read them. */
    var frameRate = 30f

    var durationUs = 0L
        private set
    var startUs = 0L
        private set
    var endUs = 0L
        private set
    var playheadUs = 0L
        private set

    /**
     * What the current gesture moves; FINE is reached only from PLAYHEAD, through enterFineMode.
     */
    private enum class Drag { NONE, START, END, PLAYHEAD, FINE }

    private var drag = Drag.NONE
    private var downX = 0f
    private var lastX = 0f
    /**
     * 24 dp in pixels, e.g. 48 px at density 2: how far a down may land from a handle or the
     * playhead and still grab it.
     */
    private val handleSlop = 24 * resources.displayMetrics.density
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * Posted on a down near the playhead and removed by a move past touchSlop or by up or cancel;
     * if it runs first, later moves take the FINE branch.
     */
    private val enterFineMode = Runnable {
        drag = Drag.FINE
        onFineModeChanged?.invoke(true, playheadUs)
    }

    private val shade = Paint().apply { color = Color.argb(0xA0, 0, 0, 0) }
    private val handle = Paint().apply { color = Color.rgb(0x0D, 0xBD, 0x8B) }
    private val playhead = Paint().apply { color = Color.WHITE }
    private val empty = Paint().apply { color = Color.DKGRAY }

    /**
     * Negative durations become 0; the end is set to the full duration when unset (≤ 0) or beyond
     * the new duration, while startUs is left as it is.
     */
    fun setDurationUs(duration: Long) {
        durationUs = duration.coerceAtLeast(0)
        if (endUs <= 0L || endUs > durationUs) endUs = durationUs
        invalidate()
    }

    /**
     * Stores the values as given and calls no listener.
     */
    fun setTrim(start: Long, end: Long) {
        startUs = start
        endUs = end
        invalidate()
    }

    fun setPlayheadUs(time: Long) {
        playheadUs = time
        invalidate()
    }

    /**
     * Example: width 1000 px, duration 10_000_000 µs, time 2_500_000 µs gives x 250. A zero
     * duration puts everything at x 0.
     */
    private fun xOf(timeUs: Long) = if (durationUs <= 0) 0f else timeUs.toFloat() / durationUs * width

    /**
     * Inverse of xOf, clamped to the clip: on a 1000 px view, x -20 gives 0 and x 1200 gives
     * durationUs.
     */
    private fun timeAt(x: Float) = if (width == 0) 0L else (x / width * durationUs).toLong().coerceIn(0, durationUs)

    /** Moves one edge of the kept range to [timeUs], never closer than [MIN_RANGE_US] to the other. */
    private fun moveEdge(edge: Drag, timeUs: Long) {
        // The gap is capped by the duration; for a 10 s clip with its end at 3 s, the start can go
        // no later than 2_900_000 µs.
        val gap = minOf(MIN_RANGE_US, durationUs)
        if (edge == Drag.START) startUs = timeUs.coerceIn(0, endUs - gap) else endUs = timeUs.coerceIn(startUs + gap, durationUs)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // With no duration the view declines the gesture, so nothing is dragged.
        if (durationUs <= 0) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Stops a scrolling parent from taking over the horizontal drag.
                parent?.requestDisallowInterceptTouchEvent(true)
                downX = event.x
                lastX = event.x
                drag = when {
                    // When both handles are within reach, as on a short range, the nearer one
                    // wins, and the start wins a tie.
                    abs(event.x - xOf(startUs)) <= handleSlop && abs(event.x - xOf(startUs)) <= abs(event.x - xOf(endUs)) -> Drag.START
                    abs(event.x - xOf(endUs)) <= handleSlop -> Drag.END
                    else -> Drag.PLAYHEAD
                }
                // A down near the playhead leaves it in place and waits for fine mode; a down
                // elsewhere makes the playhead jump to the finger at once.
                if (drag == Drag.PLAYHEAD && abs(event.x - xOf(playheadUs)) <= handleSlop) {
                    postDelayed(enterFineMode, ViewConfiguration.getLongPressTimeout().toLong())
                } else if (drag == Drag.PLAYHEAD) {
                    playheadUs = timeAt(event.x)
                    onPlayheadDrag?.invoke(playheadUs, true)
                }
            }
            MotionEvent.ACTION_MOVE -> {
                // Moving past the slop cancels the pending fine mode; the drag then stays an
                // ordinary playhead drag.
                if (abs(event.x - downX) > touchSlop) removeCallbacks(enterFineMode)
                when (drag) {
                    Drag.START, Drag.END -> {
                        moveEdge(drag, timeAt(event.x))
                        listener?.onTrimChanged(startUs, endUs, true)
                    }
                    Drag.PLAYHEAD -> {
                        playheadUs = timeAt(event.x)
                        onPlayheadDrag?.invoke(playheadUs, true)
                    }
                    Drag.FINE -> {
                        // A tenth of the normal speed, for frame-exact positions.
                        val deltaUs = ((event.x - lastX) / width * durationUs / 10).toLong()
                        playheadUs = (playheadUs + deltaUs).coerceIn(0, durationUs)
                        onPlayheadDrag?.invoke(playheadUs, true)
                    }
                    Drag.NONE -> Unit
                }
                // Fine drags use the distance since the previous event, so lastX is updated on
                // every move.
                lastX = event.x
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Removed here so fine mode cannot start after the finger has lifted.
                removeCallbacks(enterFineMode)
                when (drag) {
                    Drag.START, Drag.END -> listener?.onTrimChanged(startUs, endUs, false)
                    Drag.PLAYHEAD -> onPlayheadDrag?.invoke(playheadUs, false)
                    // A fine drag ends with onFineModeChanged(false, …) only; no onPlayheadDrag
                    // with false follows.
                    Drag.FINE -> onFineModeChanged?.invoke(false, playheadUs)
                    Drag.NONE -> Unit
                }
                drag = Drag.NONE
            }
            else -> return false
        }
        invalidate()
        return true
    }

    override fun onDraw(canvas: Canvas) {
        val h = height.toFloat()
        if (thumbnails.isEmpty()) {
            canvas.drawRect(0f, 0f, width.toFloat(), h, empty)
        } else {
            // Example: width 900, thumbnailCount 9, three thumbnails loaded: slots are 100 px and
            // fill x 0 to 300.
            val slot = width.toFloat() / maxOf(thumbnailCount, thumbnails.size)
            thumbnails.forEachIndexed { i, bitmap ->
                canvas.drawBitmap(bitmap, Rect(0, 0, bitmap.width, bitmap.height), RectF(i * slot, 0f, (i + 1) * slot, h), null)
            }
        }
        val start = xOf(startUs)
        val end = xOf(endUs)
        // The parts outside the kept range are darkened.
        canvas.drawRect(0f, 0f, start, h, shade)
        canvas.drawRect(end, 0f, width.toFloat(), h, shade)
        val handleWidth = 4 * resources.displayMetrics.density
        // The start bar is drawn just right of the start and the end bar just left of the end, so
        // both stay inside the kept range.
        canvas.drawRect(start, 0f, start + handleWidth, h, handle)
        canvas.drawRect(end - handleWidth, 0f, end, h, handle)
        val x = xOf(playheadUs)
        // The playhead grows from 2 dp wide with fine mode off to 6 dp wide at fineProgress 1.
        val half = (1 + fineProgress * 2) * resources.displayMetrics.density
        canvas.drawRect(x - half, 0f, x + half, h, playhead)
    }

    /**
     * MIN_RANGE_US is 100 ms in microseconds.
     */
    companion object {
        /** The shortest range the handles keep. */
        const val MIN_RANGE_US = 100_000L
    }
}
