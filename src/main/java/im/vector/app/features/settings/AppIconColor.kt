package im.vector.app.features.settings

import android.content.Context
import im.vector.app.features.themes.ThemeUtils
import im.voyage.app.R

/** The colour of the app's mark, stored in the settings by [storageValue]; the theme's accent by default. */
enum class AppIconColor(val storageValue: String, private val colorAttr: Int) {
    DEFAULT("default", R.attr.colorAccent);

    fun asMarkColor(context: Context): Int = ThemeUtils.getColor(context, colorAttr)

    companion object {
        fun fromStorageValue(value: String?) = entries.firstOrNull { it.storageValue == value } ?: DEFAULT
    }
}
