package im.vector.app.features.settings.font

import androidx.annotation.StringRes
import im.voyage.app.R

/** One text size the app offers: its place in the list, the value kept in the preferences, the scale and its name. */
data class FontScaleValue(
        val index: Int,
        val preferenceValue: String,
        val scale: Float,
        @StringRes val nameResId: Int,
)

/** The sizes offered, smallest first. */
val fontScaleValues = listOf(
        FontScaleValue(0, "FONT_SCALE_TINY", 0.70f, R.string.font_scale_tiny),
        FontScaleValue(1, "FONT_SCALE_SMALL", 0.85f, R.string.font_scale_small),
        FontScaleValue(2, "FONT_SCALE_NORMAL", 1.00f, R.string.font_scale_normal),
        FontScaleValue(3, "FONT_SCALE_LARGE", 1.15f, R.string.font_scale_large),
        FontScaleValue(4, "FONT_SCALE_LARGER", 1.30f, R.string.font_scale_larger),
        FontScaleValue(5, "FONT_SCALE_LARGEST", 1.45f, R.string.font_scale_largest),
        FontScaleValue(6, "FONT_SCALE_HUGE", 1.60f, R.string.font_scale_huge),
)
