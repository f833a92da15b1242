package im.vector.app.features.pin

import android.content.SharedPreferences
import androidx.core.content.edit
import javax.inject.Inject

/**
 * Keeps the PIN code, as the lock screen's key encrypted it.
 */
class SharedPrefPinCodeStore @Inject constructor(
        private val sharedPreferences: SharedPreferences,
) {

    /** The encrypted PIN code; null while none is set. */
    fun getPinCode(): String? = sharedPreferences.getString(ENCODED_PIN_CODE_KEY, null)

    fun savePinCode(encodedPinCode: String) = sharedPreferences.edit {
        putString(ENCODED_PIN_CODE_KEY, encodedPinCode)
    }

    fun hasEncodedPin(): Boolean = getPinCode() != null

    fun deletePinCode() = sharedPreferences.edit {
        remove(ENCODED_PIN_CODE_KEY)
    }

    companion object {
        private const val ENCODED_PIN_CODE_KEY = "ENCODED_PIN_CODE_KEY"
    }
}
