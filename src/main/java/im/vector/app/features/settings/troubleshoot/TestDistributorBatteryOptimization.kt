package im.vector.app.features.settings.troubleshoot

import android.content.Context
import android.os.PowerManager
import androidx.fragment.app.FragmentActivity
import im.vector.app.core.pushers.UnifiedPushHelper
import im.vector.app.core.resources.StringProvider
import im.voyage.app.R

/** The installed distributors are exempt from battery optimisation, so they can wake the app. */
class TestDistributorBatteryOptimization(
        private val context: FragmentActivity,
        private val stringProvider: StringProvider,
        private val unifiedPushHelper: UnifiedPushHelper,
) : TroubleshootTest(R.string.settings_troubleshoot_test_distributor_battery_title) {

    override fun isRelevant() = unifiedPushHelper.getExternalDistributors().isNotEmpty()

    override suspend fun perform() {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        val optimised = unifiedPushHelper.getExternalDistributors().filterNot { powerManager.isIgnoringBatteryOptimizations(it) }
        finish(
                optimised.isEmpty(),
                if (optimised.isEmpty()) stringProvider.getString(R.string.settings_troubleshoot_test_battery_success)
                else stringProvider.getString(R.string.settings_troubleshoot_test_distributor_battery_failed, optimised.joinToString())
        )
    }
}
