/*
 * Stores the font size settings in the SharedPreferences held as the holder's first dependency.
 * Two settings are kept: whether to follow the system scale (default true) and the preferenceValue
 * of the chosen size. getResolvedFontScaleValue picks between the two. When the system scale is
 * followed, it returns the offered size closest to the system's fontScale, read through the
 * holder's second dependency. Otherwise it returns the stored choice.
 */
package im.vector.app.features.settings.font

import android.content.SharedPreferences
import androidx.core.content.edit
import im.vector.app.core.di.ApplicationContextHolder
import im.vector.app.core.di.FourDependencyHolder

/*
 * The font scale preferences: the form of FourDependencyHolder the graph builds over the default
 * preferences and the system settings (an ApplicationContextHolder over the context).
 */

private const val SETTINGS_USE_SYSTEM_FONT_SCALE_KEY = "APPLICATION_USE_SYSTEM_FONT_SCALE_KEY"
private const val SETTINGS_FONT_SCALE_KEY = "APPLICATION_FONT_SCALE_KEY"

/**
 * The cast throws ClassCastException if first is not a SharedPreferences.
 */
private val FourDependencyHolder.preferences get() = first as SharedPreferences

fun FourDependencyHolder.getAvailableScales(): List<FontScaleValue> = fontScaleValues

fun FourDependencyHolder.getResolvedFontScaleValue(): FontScaleValue =
        if (getUseSystemScale()) getSystemScaleValue() else getUserSelectedFontScaleValue()

fun FourDependencyHolder.getUserSelectedFontScaleValue(): FontScaleValue {
    val stored = preferences.getString(SETTINGS_FONT_SCALE_KEY, null)
    // An absent or unknown stored value falls back to index 2, the 1.00f normal size.
    return fontScaleValues.firstOrNull { it.preferenceValue == stored } ?: fontScaleValues[2]
}

fun FourDependencyHolder.updateFontScale(value: FontScaleValue) {
    // The edit block applies asynchronously.
    preferences.edit { putString(SETTINGS_FONT_SCALE_KEY, value.preferenceValue) }
}

fun FourDependencyHolder.getUseSystemScale(): Boolean = preferences.getBoolean(SETTINGS_USE_SYSTEM_FONT_SCALE_KEY, true)

fun FourDependencyHolder.setUseSystemScale(useSystemScale: Boolean) {
    preferences.edit { putBoolean(SETTINGS_USE_SYSTEM_FONT_SCALE_KEY, useSystemScale) }
}

/** The offered size nearest to the system's font scale. */
private fun FourDependencyHolder.getSystemScaleValue(): FontScaleValue {
    // Throws if second is not an ApplicationContextHolder.
    val systemScale = (second as ApplicationContextHolder).context.resources.configuration.fontScale
    // For example, a system scale of 1.1 is 0.05 from LARGE and 0.10 from NORMAL, so LARGE is
    // returned. On an exact tie, the earlier, smaller size wins.
    return fontScaleValues.minBy { kotlin.math.abs(it.scale - systemScale) }
}
