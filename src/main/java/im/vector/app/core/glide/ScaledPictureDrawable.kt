/*
 * Draws the picture by moving to the bounds' top-left corner and scaling each axis on its own, so
 * the aspect ratio follows the bounds: a 100x100 picture in 200x100 bounds scales by 2 and 1.
 */
package im.vector.app.core.glide

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.Picture
import android.graphics.drawable.Drawable

/**
 * Draws a recorded [picture] (a decoded SVG) scaled to the drawable's bounds.
 */
class ScaledPictureDrawable(private val picture: Picture) : Drawable() {

    override fun getIntrinsicWidth() = picture.width

    override fun getIntrinsicHeight() = picture.height

    override fun draw(canvas: Canvas) {
        // An empty picture draws nothing, which also avoids dividing by zero.
        if (picture.width <= 0 || picture.height <= 0) return
        val save = canvas.save()
        canvas.translate(bounds.left.toFloat(), bounds.top.toFloat())
        canvas.scale(bounds.width().toFloat() / picture.width, bounds.height().toFloat() / picture.height)
        canvas.drawPicture(picture)
        // Restoring to the saved count undoes the translate and scale for later drawing on this
        // canvas.
        canvas.restoreToCount(save)
    }

    /**
     * Alpha and colour filters have no effect.
     */
    override fun setAlpha(alpha: Int) = Unit

    override fun setColorFilter(colorFilter: ColorFilter?) = Unit

    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
