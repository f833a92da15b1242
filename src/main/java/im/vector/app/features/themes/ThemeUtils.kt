package im.vector.app.features.themes

import android.content.Context
import android.content.res.Configuration
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.StyleRes
import im.voyage.app.R

/**
 * Reads values of the current theme.
 */
object ThemeUtils {

    /**
     * The application theme; it follows the system's day and night modes.
     */
    @StyleRes
    fun getApplicationThemeRes(context: Context): Int = R.style.Theme_Vector

    /**
     * True unless the configuration of [context] is in night mode.
     */
    fun isLightTheme(context: Context): Boolean {
        return context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK != Configuration.UI_MODE_NIGHT_YES
    }

    /**
     * Translates a theme attribute into a color; 0 when the theme does not define it.
     */
    @JvmStatic
    @ColorInt
    fun getColor(c: Context, @AttrRes colorAttribute: Int): Int {
        val typedValue = TypedValue()
        if (!c.theme.resolveAttribute(colorAttribute, typedValue, true)) return 0
        return if (typedValue.resourceId != 0) c.getColor(typedValue.resourceId) else typedValue.data
    }

    /**
     * Same as [getColor], read from the theme of [context] itself, e.g. a themed wrapper.
     */
    @ColorInt
    fun getColorFromContextTheme(context: Context, @AttrRes colorAttribute: Int): Int = getColor(context, colorAttribute)
}
