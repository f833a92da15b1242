package im.vector.app.features.settings.timezone

import com.airbnb.mvrx.MavericksState

/** The time zones to pick from, and the one the user's profile names, if any. */
data class TimezonePickerViewState(
        val timezones: List<String> = emptyList(),
        val currentTimezone: String? = null,
) : MavericksState
