package im.vector.app.features.settings.troubleshoot

import im.vector.app.core.pushers.UnifiedPushHelper
import im.vector.app.core.resources.StringProvider
import im.voyage.app.R

/** Names the app that delivers this device's pushes: the distributor the push helper registers with (the first installed), while the server holds a pusher. */
class TestCurrentUnifiedPushDistributor(
        private val unifiedPushHelper: UnifiedPushHelper,
        private val stringProvider: StringProvider,
) : TroubleshootTest(R.string.settings_troubleshoot_test_current_distributor_title) {
    override suspend fun perform() {
        val distributor = unifiedPushHelper.getDevicePusher()?.let { unifiedPushHelper.getExternalDistributors().firstOrNull() }
        finish(
                distributor != null,
                distributor?.let { stringProvider.getString(R.string.settings_troubleshoot_test_current_distributor, it) }
                        ?: stringProvider.getString(R.string.settings_troubleshoot_test_no_pusher)
        )
    }
}
