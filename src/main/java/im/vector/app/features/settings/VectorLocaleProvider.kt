package im.vector.app.features.settings

import android.content.SharedPreferences
import javax.inject.Inject

/**
 * The language chosen in the settings.
 */
class VectorLocaleProvider @Inject constructor(
        private val sharedPreferences: SharedPreferences,
)
