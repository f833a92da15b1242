package im.vector.app.features.settings.locale

import com.airbnb.mvrx.MavericksState
import java.util.Locale

/** The language the app shows now. */
data class LocalePickerViewState(
        val currentLocale: Locale = Locale.getDefault(),
) : MavericksState
