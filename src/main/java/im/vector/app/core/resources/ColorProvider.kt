/*
 * Gives code without a view colors, either from a resource id or from a theme attribute of the
 * injected context.
 */
package im.vector.app.core.resources

import android.content.Context
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import im.vector.app.features.themes.ThemeUtils
import javax.inject.Inject

class ColorProvider @Inject constructor(private val context: Context) {

    @ColorInt
    fun getColor(@ColorRes colorRes: Int): Int {
        return ContextCompat.getColor(context, colorRes)
    }

    /**
     * Translates a theme attribute into a color.
     */
    @ColorInt
    fun getColorFromAttribute(@AttrRes attrRes: Int): Int {
        // The value depends on the theme that the injected context carries.
        return ThemeUtils.getColor(context, attrRes)
    }
}
