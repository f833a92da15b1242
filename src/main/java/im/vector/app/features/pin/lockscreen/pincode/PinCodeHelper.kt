package im.vector.app.features.pin.lockscreen.pincode

import im.vector.app.features.pin.SharedPrefPinCodeStore
import im.vector.app.features.pin.lockscreen.crypto.LockScreenKeyRepository

/**
 * The PIN code of the lock screen, over its key and its store: kept encrypted, checked by
 * decrypting it.
 */
class PinCodeHelper(
        private val lockScreenKeyRepository: LockScreenKeyRepository,
        private val pinCodeStore: SharedPrefPinCodeStore,
) {

    fun isPinCodeAvailable(): Boolean = pinCodeStore.hasEncodedPin()

    fun createPinCode(pinCode: String) = pinCodeStore.savePinCode(lockScreenKeyRepository.encryptPinCode(pinCode))

    fun verifyPinCode(pinCode: String): Boolean {
        val encodedPinCode = pinCodeStore.getPinCode() ?: return false
        return lockScreenKeyRepository.decryptPinCode(encodedPinCode) == pinCode
    }

    /** Counts a wrong code; returns how many wrong codes more may be entered. */
    fun onWrongPinCode(): Int = pinCodeStore.onWrongPin()

    fun resetCounter() = pinCodeStore.resetCounter()

    fun deletePinCode() {
        pinCodeStore.deletePinCode()
        lockScreenKeyRepository.deletePinCodeKey()
    }
}
