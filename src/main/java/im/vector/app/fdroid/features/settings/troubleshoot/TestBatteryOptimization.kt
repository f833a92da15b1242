/*
 * Troubleshooting check that passes when the system reports this package as exempt from battery
 * optimisation. Its quick fix opens the system request for that exemption.
 */
package im.vector.app.fdroid.features.settings.troubleshoot

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.PowerManager
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import im.vector.app.core.resources.StringProvider
import im.vector.app.features.settings.troubleshoot.TroubleshootTest
import im.voyage.app.R

/** The app is exempt from battery optimisation; the fix asks the system for the exemption. */
class TestBatteryOptimization(
        private val context: FragmentActivity,
        private val stringProvider: StringProvider,
) : TroubleshootTest(R.string.settings_troubleshoot_test_battery_title) {
    /**
     * The suppression covers lint's BatteryLife check, which flags a direct
     * ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS request like the one in the quick fix.
     */
    @SuppressLint("BatteryLife")
    override suspend fun perform() {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        val ignoring = powerManager.isIgnoringBatteryOptimizations(context.packageName)
        finish(
                ignoring,
                stringProvider.getString(if (ignoring) R.string.settings_troubleshoot_test_battery_success else R.string.settings_troubleshoot_test_battery_failed),
                QuickFix(R.string.settings_troubleshoot_test_battery_quickfix) {
                    // The package: URI names this app as the subject of the request. The fix does
                    // not run perform again, since the user answers the request only after leaving
                    // it.
                    context.startActivity(Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:" + context.packageName)))
                }
        )
    }
}
