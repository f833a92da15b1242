/*
 * Troubleshooting check that passes when the start-on-boot preference is on, and reports the
 * matching success or failure text.
 */
package im.vector.app.fdroid.features.settings.troubleshoot

import im.vector.app.core.resources.StringProvider
import im.vector.app.features.settings.VectorPreferences
import im.vector.app.features.settings.troubleshoot.TroubleshootTest
import im.voyage.app.R

/** The app starts with the device, so it listens for pushes after a reboot; the fix turns it on. */
class TestAutoStartBoot(
        private val vectorPreferences: VectorPreferences,
        private val stringProvider: StringProvider,
) : TroubleshootTest(R.string.settings_troubleshoot_test_service_boot_title) {
    override suspend fun perform() {
        // The result depends only on the stored preference.
        val enabled = vectorPreferences.autoStartOnBoot()
        finish(
                enabled,
                stringProvider.getString(if (enabled) R.string.settings_troubleshoot_test_service_boot_success else R.string.settings_troubleshoot_test_service_boot_failed),
                QuickFix(R.string.settings_troubleshoot_test_service_boot_quickfix) {
                    // The quick fix turns the preference on and runs perform again, so the test
                    // reports the new state and passes this time.
                    vectorPreferences.setAutoStartOnBoot(true)
                    perform()
                }
        )
    }
}
