package im.vector.app.features.pin.lockscreen.crypto

import im.vector.app.`DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider$3`
import javax.inject.Inject

/**
 * Keys of the lock screen.
 */
class LockScreenKeyRepository @Inject constructor(
        private val keyStoreCryptoFactory: `DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider$3`,
)
