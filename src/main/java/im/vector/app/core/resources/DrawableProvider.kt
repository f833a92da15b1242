/*
 * Loads drawables by resource id from the injected context, either as they are or tinted.
 */
package im.vector.app.core.resources

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import javax.inject.Inject

class DrawableProvider @Inject constructor(private val context: Context) {

    fun getDrawable(@DrawableRes drawableRes: Int): Drawable? {
        return ContextCompat.getDrawable(context, drawableRes)
    }

    /**
     * Returns a tinted copy, so the shared drawable keeps its own color.
     */
    fun getDrawable(@DrawableRes drawableRes: Int, @ColorInt color: Int): Drawable? {
        return ContextCompat.getDrawable(context, drawableRes)?.let {
            // mutate gives this drawable its own state, so the tint doesn't reach other drawables
            // loaded from the same resource. A missing resource gives null, and no tint is
            // applied.
            DrawableCompat.wrap(it.mutate()).apply { DrawableCompat.setTint(this, color) }
        }
    }
}
