package im.vector.app.features.pin

import android.content.SharedPreferences
import androidx.core.content.edit
import javax.inject.Inject

/**
 * Keeps the PIN code, as the lock screen's key encrypted it, and how many wrong codes may still be
 * entered before it is deleted.
 */
class SharedPrefPinCodeStore @Inject constructor(
        private val sharedPreferences: SharedPreferences,
) {

    /** The encrypted PIN code; null while none is set. */
    fun getPinCode(): String? = sharedPreferences.getString(ENCODED_PIN_CODE_KEY, null)

    fun savePinCode(encodedPinCode: String) = sharedPreferences.edit {
        putString(ENCODED_PIN_CODE_KEY, encodedPinCode)
        remove(REMAINING_PIN_CODE_ATTEMPTS_KEY)
    }

    fun hasEncodedPin(): Boolean = getPinCode() != null

    fun deletePinCode() = sharedPreferences.edit {
        remove(ENCODED_PIN_CODE_KEY)
        remove(REMAINING_PIN_CODE_ATTEMPTS_KEY)
    }

    /** Counts one wrong code and returns how many more may be entered; none at 0. */
    fun onWrongPin(): Int {
        val remaining = sharedPreferences.getInt(REMAINING_PIN_CODE_ATTEMPTS_KEY, MAX_PIN_CODE_ATTEMPTS_NUMBER) - 1
        sharedPreferences.edit { putInt(REMAINING_PIN_CODE_ATTEMPTS_KEY, remaining) }
        return remaining
    }

    /** A right code gives back every attempt. */
    fun resetCounter() = sharedPreferences.edit { remove(REMAINING_PIN_CODE_ATTEMPTS_KEY) }

    companion object {
        private const val MAX_PIN_CODE_ATTEMPTS_NUMBER = 3
        private const val ENCODED_PIN_CODE_KEY = "ENCODED_PIN_CODE_KEY"
        private const val REMAINING_PIN_CODE_ATTEMPTS_KEY = "REMAINING_PIN_CODE_ATTEMPTS_KEY"
    }
}
