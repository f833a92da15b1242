package im.vector.app.core.glide

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.resource.gif.GifDrawable

/**
 * Plays an animated [drawable] from its first frame; a still one is left as it is.
 */
fun restartAnimation(drawable: Drawable) {
    when (drawable) {
        is GifDrawable -> drawable.startFromFirstFrame()
        is Animatable -> {
            drawable.stop()
            drawable.start()
        }
    }
}
