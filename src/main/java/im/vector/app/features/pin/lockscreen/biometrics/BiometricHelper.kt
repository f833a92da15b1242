package im.vector.app.features.pin.lockscreen.biometrics

import android.content.Context
import im.vector.app.core.di.BiometricsAvailabilityCheck
import im.vector.app.features.pin.lockscreen.configuration.LockScreenConfiguration
import im.vector.app.features.pin.lockscreen.crypto.LockScreenKeyRepository
import org.gallarel.android.sdk.api.util.RoomOpenTrace

/** Unlocks the lock screen with biometrics, for one lock screen configuration. */
class BiometricHelper(
        private val configuration: LockScreenConfiguration,
        private val context: Context,
        private val lockScreenKeyRepository: LockScreenKeyRepository,
        private val biometricsCheck: BiometricsAvailabilityCheck,
        private val roomOpenTrace: RoomOpenTrace,
)
