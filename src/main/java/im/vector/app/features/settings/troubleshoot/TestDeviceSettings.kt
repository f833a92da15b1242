package im.vector.app.features.settings.troubleshoot

import im.vector.app.core.resources.StringProvider
import im.vector.app.features.settings.VectorPreferences
import im.voyage.app.R

/** Notifications are on for this device; the fix turns them on. */
class TestDeviceSettings(
        private val vectorPreferences: VectorPreferences,
        private val stringProvider: StringProvider,
) : TroubleshootTest(R.string.settings_troubleshoot_test_device_settings_title) {
    override suspend fun perform() {
        val enabled = vectorPreferences.areNotificationEnabledForDevice()
        finish(
                enabled,
                stringProvider.getString(if (enabled) R.string.settings_troubleshoot_test_device_settings_success else R.string.settings_troubleshoot_test_device_settings_failed),
                QuickFix(R.string.settings_troubleshoot_test_device_settings_quickfix) {
                    vectorPreferences.setNotificationEnabledForDevice(true)
                    perform()
                }
        )
    }
}
