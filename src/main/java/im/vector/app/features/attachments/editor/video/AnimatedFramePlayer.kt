/*
 * Plays an animated image frame by frame. play() posts a ticker to the handler that reposts itself
 * every FRAME_MS. Each tick moves positionUs by the real time since the last tick times speed, and
 * wraps it inside [startUs, endUs). Each change of the playhead goes through show(), from the
 * ticker, setRange or seekTo. show() sets the frame in the view and reports the time. release()
 * stops the ticker, clears the view and recycles every bitmap.
 */
package im.vector.app.features.attachments.editor.video

import android.os.Handler
import android.os.SystemClock
import im.vector.lib.animatedimage.AnimatedImageFormat
import java.io.File

/**
 * Plays the held frames of an animated image into [view] on [handler]'s thread: within the kept
 * range, looping, at [speed], forwards or [reversed]; each shown time goes to [onPosition].
 */
class AnimatedFramePlayer(
        private val preview: AnimatedImageSource,
        val source: File,
        val format: AnimatedImageFormat?,
        private val view: AnimatedFrameView,
        private val handler: Handler,
        private val onPosition: (Long) -> Unit,
) {
    var reversed = false
    var speed = 1f
    var isPlaying = false
        private set
    var positionUs = 0L
        private set
    private var startUs = 0L
    /**
     * The whole clip is the range until setRange narrows it; endUs is exclusive.
     */
    private var endUs = preview.durationUs
    /**
     * Uptime in ms of the previous tick. play() resets it so time spent paused is not counted as
     * elapsed.
     */
    private var lastTickAt = 0L

    private val ticker = object : Runnable {
        override fun run() {
            if (!isPlaying) return
            val now = SystemClock.uptimeMillis()
            // Real milliseconds become microseconds scaled by speed: a 16 ms gap at speed 2
            // advances 16 * 1000 * 2 = 32000 µs.
            val elapsedUs = ((now - lastTickAt) * 1000 * speed).toLong()
            lastTickAt = now
            var next = if (reversed) positionUs - elapsedUs else positionUs + elapsedUs
            // Past either end of the kept range, the loop starts over.
            if (next >= endUs) next = startUs
            // Going backwards past the start wraps to endUs - 1, the last time still inside the
            // exclusive end.
            if (next < startUs) next = endUs - 1
            show(next)
            // The ticker stops when pause() removes it, or when isPlaying is false at its next
            // run.
            handler.postDelayed(this, FRAME_MS)
        }
    }

    fun setRange(startUs: Long, endUs: Long) {
        this.startUs = startUs
        // The range never gets empty: setRange(5000, 3000) gives endUs 5001.
        this.endUs = endUs.coerceAtLeast(startUs + 1)
        // A playhead outside the new range jumps to its start.
        if (positionUs !in startUs until this.endUs) show(startUs)
    }

    fun play() {
        // Keeps a second call from posting the ticker twice, which would advance twice per frame.
        if (isPlaying) return
        isPlaying = true
        lastTickAt = SystemClock.uptimeMillis()
        handler.post(ticker)
    }

    fun pause() {
        isPlaying = false
        handler.removeCallbacks(ticker)
    }

    /**
     * Clamped to the whole clip, not to the kept range.
     */
    fun seekTo(timeUs: Long) = show(timeUs.coerceIn(0, preview.durationUs))

    private fun show(timeUs: Long) {
        positionUs = timeUs
        // With no frames, the view keeps its bitmap, but the time is still reported.
        preview.frameAt(timeUs)?.let { view.setFrame(it.bitmap) }
        onPosition(timeUs)
    }

    fun release() {
        pause()
        view.setFrame(null)
        preview.recycle()
    }

    private companion object {
        const val FRAME_MS = 16L
    }
}
