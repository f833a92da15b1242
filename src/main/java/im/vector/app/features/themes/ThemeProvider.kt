package im.vector.app.features.themes

import android.content.Context
import javax.inject.Inject

/**
 * The theme chosen in the settings.
 */
class ThemeProvider @Inject constructor(
        private val context: Context,
) {

    fun isLightTheme(): Boolean = ThemeUtils.isLightTheme(context)
}
