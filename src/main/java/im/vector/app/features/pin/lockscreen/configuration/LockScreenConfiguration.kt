/*
 * Describes the lock screen. With the defaults it verifies a four-digit code, offers no
 * biometrics, shows the code, shakes and clears the code on a wrong entry, and asks for a new code
 * twice.
 */
package im.vector.app.features.pin.lockscreen.configuration

/** How the lock screen unlocks: with the PIN code alone, or with biometrics too, and what it shows. */
data class LockScreenConfiguration(
        val mode: LockScreenMode = LockScreenMode.VERIFY,
        val pinCodeLength: Int = 4,
        val isStrongBiometricsEnabled: Boolean = false,
        val isWeakBiometricsEnabled: Boolean = false,
        val isDeviceCredentialUnlockEnabled: Boolean = false,
        val needsNewCodeValidation: Boolean = true,
        val clearCodeOnError: Boolean = true,
        val autoStartBiometric: Boolean = true,
        val title: String? = null,
        val subtitle: String? = null,
        val newCodeTitle: String? = null,
        val newCodeConfirmationTitle: String? = null,
        val isCodeVisible: Boolean = true,
        val showBiometricsButton: Boolean = true,
        val shakeOnError: Boolean = true,
        val biometricTitle: String? = null,
        val biometricSubtitle: String? = null,
        val biometricCancelButtonTitle: String? = null,
) {
    /**
     * True when any of the three options besides the code is on. For example, turning on only
     * device-credential unlock still counts as enabled.
     */
    val isBiometricsEnabled: Boolean get() = isStrongBiometricsEnabled || isWeakBiometricsEnabled || isDeviceCredentialUnlockEnabled
}
