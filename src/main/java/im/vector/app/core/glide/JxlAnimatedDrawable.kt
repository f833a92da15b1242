/*
 * While running, run reschedules itself through the drawable's callback. Each run advances the
 * index and drops the cached frame, so the next draw fetches the new frame from the store. start
 * does nothing when the animation is already running or the store has at most one frame. stop
 * cancels the pending run.
 */
package im.vector.app.core.glide

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.SystemClock
import com.awxkee.jxlcoder.animation.JxlAnimatedStore

/**
 * Plays the frames of a JPEG XL animation from [store], each for its own duration, looping; the
 * frame shown is drawn stretched over the drawable's bounds.
 */
class JxlAnimatedDrawable(private val store: JxlAnimatedStore) : Drawable(), Animatable, Runnable {

    private val paint = Paint(Paint.FILTER_BITMAP_FLAG)
    private var index = 0
    /**
     * The bitmap for index; null means the next draw asks the store for it.
     */
    private var frame: Bitmap? = null
    private var running = false

    override fun getIntrinsicWidth() = store.width

    override fun getIntrinsicHeight() = store.height

    override fun draw(canvas: Canvas) {
        val shown = frame ?: store.getFrame(index).also { frame = it }
        canvas.drawBitmap(shown, null, bounds, paint)
    }

    override fun run() {
        if (!running) return
        // Wraps after the last frame, e.g. with 3 frames index 2 becomes 0.
        index = (index + 1) % store.framesCount
        frame = null
        invalidateSelf()
        // The delay is the duration of the frame just made current.
        scheduleSelf(this, SystemClock.uptimeMillis() + store.getFrameDuration(index))
    }

    override fun start() {
        if (running || store.framesCount <= 1) return
        running = true
        scheduleSelf(this, SystemClock.uptimeMillis() + store.getFrameDuration(index))
    }

    override fun stop() {
        running = false
        unscheduleSelf(this)
    }

    override fun isRunning() = running

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
