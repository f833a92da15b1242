package im.vector.app.features.settings.font

import com.airbnb.mvrx.MavericksState

/** Whether the app follows the system's font scale. */
data class FontScaleSettingViewState(
        val useSystemSettings: Boolean = true,
) : MavericksState
