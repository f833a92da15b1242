package im.vector.app.features.settings

import im.vector.app.features.navigation.Navigator
import im.vector.app.features.notifications.NotificationDrawerManager
import im.vector.app.features.pin.SharedPrefPinCodeStore
import im.vector.app.features.pin.lockscreen.biometrics.`BiometricHelper$BiometricHelperFactory`
import im.vector.app.features.pin.lockscreen.configuration.LockScreenConfiguration
import im.voyage.app.R

/**
 * The PIN code and biometrics settings of the app lock; its switches are kept in the preferences.
 */
class VectorSettingsPinFragment : Hilt_VectorSettingsPinFragment() {

    lateinit var pinCodeStore: SharedPrefPinCodeStore
    lateinit var navigator: Navigator
    lateinit var notificationDrawerManager: NotificationDrawerManager
    lateinit var biometricHelperFactory: `BiometricHelper$BiometricHelperFactory`
    lateinit var defaultLockScreenConfiguration: LockScreenConfiguration

    override val titleRes = R.string.settings_security_application_protection_screen_title
    override val preferenceXmlRes = R.xml.vector_settings_pin
}
