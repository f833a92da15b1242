/*
 * Troubleshooting check that fails only when the active network is metered and Data Saver
 * restricts this app's background data. It offers no quick fix.
 */
package im.vector.app.fdroid.features.settings.troubleshoot

import android.content.Context
import android.net.ConnectivityManager
import androidx.fragment.app.FragmentActivity
import im.vector.app.core.resources.StringProvider
import im.vector.app.features.settings.troubleshoot.TroubleshootTest
import im.voyage.app.R

/** Data saver does not keep the app off the network in the background. */
class TestBackgroundRestrictions(
        private val context: FragmentActivity,
        private val stringProvider: StringProvider,
) : TroubleshootTest(R.string.settings_troubleshoot_test_bg_restricted_title) {
    override suspend fun perform() {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Both conditions must hold. On an unmetered network, such as Wi‑Fi with Data Saver on,
        // the test passes whatever the status is. The whitelisted and disabled statuses also pass.
        val restricted = connectivityManager.isActiveNetworkMetered &&
                connectivityManager.restrictBackgroundStatus == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED
        finish(
                !restricted,
                stringProvider.getString(if (restricted) R.string.settings_troubleshoot_test_bg_restricted_failed else R.string.settings_troubleshoot_test_bg_restricted_success)
        )
    }
}
