package im.vector.app.features.translation

import android.content.SharedPreferences
import javax.inject.Inject

/**
 * The translation settings.
 */
class TranslationSettings @Inject constructor(
        private val sharedPreferences: SharedPreferences,
)
