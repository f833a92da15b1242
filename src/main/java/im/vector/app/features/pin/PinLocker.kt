package im.vector.app.features.pin

import im.vector.app.features.settings.VectorPreferences
import javax.inject.Inject

/**
 * Locks the app behind the PIN code.
 */
class PinLocker @Inject constructor(
        private val pinCodeStore: SharedPrefPinCodeStore,
        private val vectorPreferences: VectorPreferences,
)
