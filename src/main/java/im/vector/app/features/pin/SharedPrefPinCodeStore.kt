package im.vector.app.features.pin

import android.content.SharedPreferences
import javax.inject.Inject

/**
 * Keeps the PIN code.
 */
class SharedPrefPinCodeStore @Inject constructor(
        private val sharedPreferences: SharedPreferences,
)
