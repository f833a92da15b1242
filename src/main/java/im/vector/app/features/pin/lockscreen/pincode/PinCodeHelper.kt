package im.vector.app.features.pin.lockscreen.pincode

import im.vector.app.features.pin.SharedPrefPinCodeStore
import im.vector.app.features.pin.lockscreen.crypto.LockScreenKeyRepository

/**
 * The PIN code of the lock screen, over its key and its store.
 */
class PinCodeHelper(
        private val lockScreenKeyRepository: LockScreenKeyRepository,
        private val pinCodeStore: SharedPrefPinCodeStore,
)
