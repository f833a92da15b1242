package im.vector.app.features.settings

import androidx.activity.result.contract.ActivityResultContracts
import androidx.preference.Preference
import androidx.preference.SwitchPreferenceCompat
import im.vector.app.features.navigation.Navigator
import im.vector.app.features.notifications.NotificationDrawerManager
import im.vector.app.features.pin.PinActivity
import im.vector.app.features.pin.PinArgs
import im.vector.app.features.pin.PinMode
import im.vector.app.features.pin.SharedPrefPinCodeStore
import im.vector.app.features.pin.lockscreen.biometrics.`BiometricHelper$BiometricHelperFactory`
import im.vector.app.features.pin.lockscreen.configuration.LockScreenConfiguration
import im.voyage.app.R

/**
 * The PIN code and biometrics settings of the app lock; its switches are kept in the preferences.
 * Turning the PIN on opens the PIN screen to set a code (the switch stays off unless one is set),
 * turning it off deletes the code, and the code can be changed while it is on.
 */
class VectorSettingsPinFragment : Hilt_VectorSettingsPinFragment() {

    lateinit var pinCodeStore: SharedPrefPinCodeStore
    lateinit var navigator: Navigator
    lateinit var notificationDrawerManager: NotificationDrawerManager
    lateinit var biometricHelperFactory: `BiometricHelper$BiometricHelperFactory`
    lateinit var defaultLockScreenConfiguration: LockScreenConfiguration

    override val titleRes = R.string.settings_security_application_protection_screen_title
    override val preferenceXmlRes = R.xml.vector_settings_pin

    private val usePinCodePref by lazy { findPreference<SwitchPreferenceCompat>(VectorPreferences.SETTINGS_SECURITY_USE_PIN_CODE_FLAG)!! }

    private val pinActivityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { refreshPinCodeStatus() }

    override fun bindPref() {
        refreshPinCodeStatus()
        usePinCodePref.setOnPreferenceChangeListener { _, newValue ->
            if (newValue as Boolean) {
                openPinCodeScreen(PinMode.CREATE)
                false
            } else {
                pinCodeStore.deletePinCode()
                true
            }
        }
        findPreference<Preference>(SETTINGS_SECURITY_CHANGE_PIN_CODE_FLAG)?.setOnPreferenceClickListener {
            openPinCodeScreen(PinMode.MODIFY)
            true
        }
    }

    private fun openPinCodeScreen(pinMode: PinMode) = pinActivityResultLauncher.launch(PinActivity.newIntent(requireContext(), PinArgs(pinMode)))

    private fun refreshPinCodeStatus() {
        usePinCodePref.isChecked = pinCodeStore.hasEncodedPin()
    }

    companion object {
        const val SETTINGS_SECURITY_CHANGE_PIN_CODE_FLAG = "SETTINGS_SECURITY_CHANGE_PIN_CODE_FLAG"
    }
}
