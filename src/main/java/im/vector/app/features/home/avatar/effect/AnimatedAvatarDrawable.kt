package im.vector.app.features.home.avatar.effect

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable

/**
 * An avatar ([base]) on a turning solid ([effect]): the frames are painted off the UI thread by
 * [AvatarEffectRenderer], and each one asks for the next while the drawable runs.
 */
class AnimatedAvatarDrawable(
        private val effect: AvatarEffect,
        private val base: Bitmap,
        private val sizePx: Int,
) : Drawable(), Animatable {

    private val paint = Paint(Paint.FILTER_BITMAP_FLAG)
    private var current: Bitmap? = null
    private var frame = 0
    private var slot = 0
    private var running = false

    /** Shows [bitmap] as the frame of [slot]; a frame of an older slot is dropped. */
    fun setFrame(slot: Int, bitmap: Bitmap) {
        if (slot != this.slot) {
            AvatarEffectRenderer.recycle(bitmap)
            return
        }
        AvatarEffectRenderer.recycle(current)
        current = bitmap
        invalidateSelf()
        if (running) requestFrame(frame + 1)
    }

    private fun requestFrame(next: Int) {
        frame = next % effect.frameCount
        AvatarEffectRenderer.scheduleRender(this, effect, base, frame, sizePx, slot)
    }

    override fun start() {
        if (running) return
        running = true
        requestFrame(frame)
    }

    override fun stop() {
        running = false
        slot++
    }

    override fun isRunning() = running

    override fun draw(canvas: Canvas) {
        current?.let { canvas.drawBitmap(it, null, bounds, paint) }
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT

    override fun getIntrinsicWidth() = sizePx

    override fun getIntrinsicHeight() = sizePx
}
