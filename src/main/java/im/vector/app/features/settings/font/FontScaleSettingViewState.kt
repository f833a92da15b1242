package im.vector.app.features.settings.font

import com.airbnb.mvrx.MavericksState

/** The sizes offered, the one chosen, and whether the app follows the system's font scale instead. */
data class FontScaleSettingViewState(
        val availableScaleOptions: List<FontScaleValue> = emptyList(),
        val persistedSettingIndex: Int = 0,
        val useSystemSettings: Boolean = true,
) : MavericksState
