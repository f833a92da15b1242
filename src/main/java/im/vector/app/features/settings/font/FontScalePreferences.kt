package im.vector.app.features.settings.font

import android.content.SharedPreferences
import androidx.core.content.edit
import im.vector.app.core.di.ApplicationContextHolder
import im.vector.app.core.di.MetadataRepo

/*
 * The font scale preferences: the form of MetadataRepo the graph builds over the default
 * preferences and the system settings (an ApplicationContextHolder over the context).
 */

private const val SETTINGS_USE_SYSTEM_FONT_SCALE_KEY = "APPLICATION_USE_SYSTEM_FONT_SCALE_KEY"
private const val SETTINGS_FONT_SCALE_KEY = "APPLICATION_FONT_SCALE_KEY"

private val MetadataRepo.preferences get() = first as SharedPreferences

fun MetadataRepo.getAvailableScales(): List<FontScaleValue> = fontScaleValues

fun MetadataRepo.getResolvedFontScaleValue(): FontScaleValue =
        if (getUseSystemScale()) getSystemScaleValue() else getUserSelectedFontScaleValue()

fun MetadataRepo.getUserSelectedFontScaleValue(): FontScaleValue {
    val stored = preferences.getString(SETTINGS_FONT_SCALE_KEY, null)
    return fontScaleValues.firstOrNull { it.preferenceValue == stored } ?: fontScaleValues[2]
}

fun MetadataRepo.updateFontScale(value: FontScaleValue) {
    preferences.edit { putString(SETTINGS_FONT_SCALE_KEY, value.preferenceValue) }
}

fun MetadataRepo.getUseSystemScale(): Boolean = preferences.getBoolean(SETTINGS_USE_SYSTEM_FONT_SCALE_KEY, true)

fun MetadataRepo.setUseSystemScale(useSystemScale: Boolean) {
    preferences.edit { putBoolean(SETTINGS_USE_SYSTEM_FONT_SCALE_KEY, useSystemScale) }
}

/** The offered size nearest to the system's font scale. */
private fun MetadataRepo.getSystemScaleValue(): FontScaleValue {
    val systemScale = (second as ApplicationContextHolder).context.resources.configuration.fontScale
    return fontScaleValues.minBy { kotlin.math.abs(it.scale - systemScale) }
}
