package im.vector.app.features.pin.lockscreen.configuration

/** How the lock screen unlocks: with the PIN code alone, or with biometrics too. */
data class LockScreenConfiguration(
        val isBiometricsEnabled: Boolean = false,
)
