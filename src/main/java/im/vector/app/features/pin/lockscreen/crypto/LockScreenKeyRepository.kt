/*
 * Encrypts, decrypts, checks and deletes the stored PIN code through one key store key under
 * PIN_CODE_KEY_ALIAS. Building this class calls no key store code, because its KeyStoreCrypto is
 * created on demand.
 */
package im.vector.app.features.pin.lockscreen.crypto

import im.vector.app.`DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider$3`
import javax.inject.Inject

/**
 * Keys of the lock screen: the key store's key that the PIN code is encrypted with.
 */
class LockScreenKeyRepository @Inject constructor(
        private val keyStoreCryptoFactory: `DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider$3`,
) {

    /**
     * Lazy: keyStoreCryptoFactory runs on the first call of any method below, and that one
     * instance serves every later call.
     */
    private val pinCodeCrypto: KeyStoreCrypto by lazy { keyStoreCryptoFactory.provide(PIN_CODE_KEY_ALIAS, false) }

    fun encryptPinCode(pinCode: String): String = pinCodeCrypto.encryptToString(pinCode)

    fun decryptPinCode(encodedPinCode: String): String = pinCodeCrypto.decryptToString(encodedPinCode)

    fun hasPinCodeKey(): Boolean = pinCodeCrypto.hasKey()

    fun deletePinCodeKey() = pinCodeCrypto.deleteKey()

    companion object {
        const val PIN_CODE_KEY_ALIAS = "lock_screen_pin_code_key"
    }
}
