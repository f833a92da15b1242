/*
 * Renders one effect frame on a render thread. It takes a square pooled bitmap, paints the effect
 * while holding the painter's lock, then posts the bitmap to the drawable's slot on the main
 * thread.
 */
package im.vector.app.features.home.avatar.effect

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff

internal class AvatarEffectRenderJob(
        private val size: Int,
        private val renderer: AvatarEffectRenderer.Renderer,
        private val effect: AvatarEffect,
        private val texture: Bitmap,
        private val frame: Int,
        private val drawable: AnimatedAvatarDrawable,
        private val slot: Int
) : Runnable {
    override fun run() {
        val out = AvatarEffectRenderer.obtain(size)
        val canvas = Canvas(out)
        // A pooled bitmap may still hold an earlier frame's pixels.
        canvas.drawColor(0, PorterDuff.Mode.CLEAR)
        // Serialize the draw on the painter's monitor.
        synchronized(renderer.painter) {
            renderer.painter.paint(canvas, effect, texture, size, frame)
        }
        AvatarEffectRenderer.main.post { drawable.setFrame(slot, out) }
    }
}
