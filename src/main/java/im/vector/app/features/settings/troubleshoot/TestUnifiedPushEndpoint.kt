package im.vector.app.features.settings.troubleshoot

import im.vector.app.core.pushers.UnifiedPushHelper
import im.vector.app.core.resources.StringProvider
import im.voyage.app.R

/** The endpoint (push key) the distributor gave this device. */
class TestUnifiedPushEndpoint(
        private val unifiedPushHelper: UnifiedPushHelper,
        private val stringProvider: StringProvider,
) : TroubleshootTest(R.string.settings_troubleshoot_test_current_endpoint_title) {
    override suspend fun perform() {
        val endpoint = unifiedPushHelper.getDevicePusher()?.pushkey
        finish(
                endpoint != null,
                endpoint?.let { stringProvider.getString(R.string.settings_troubleshoot_test_current_endpoint_success, it) }
                        ?: stringProvider.getString(R.string.settings_troubleshoot_test_no_pusher)
        )
    }
}
