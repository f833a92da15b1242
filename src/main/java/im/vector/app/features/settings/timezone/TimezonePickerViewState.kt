package im.vector.app.features.settings.timezone

import com.airbnb.mvrx.MavericksState

/** The time zones to pick from, the one the user's profile names, if any, and the typed filter. */
data class TimezonePickerViewState(
        val timezones: List<String> = emptyList(),
        val currentTimezone: String? = null,
        val filter: String = "",
) : MavericksState {
    /** The zones whose id holds the filter, ignoring case and reading '_' as a space; all of them for a blank filter. */
    val shownTimezones: List<String>
        get() {
            val typed = filter.trim().replace('_', ' ')
            return timezones.filter { it.replace('_', ' ').contains(typed, ignoreCase = true) }
        }
}
