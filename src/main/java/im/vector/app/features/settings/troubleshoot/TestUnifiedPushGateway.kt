/*
 * Reports the push gateway URL stored on this device's pusher. The check passes when a URL is
 * found, and fails with a no-pusher message otherwise.
 */
package im.vector.app.features.settings.troubleshoot

import im.vector.app.core.pushers.UnifiedPushHelper
import im.vector.app.core.resources.StringProvider
import im.voyage.app.R

/** The push gateway the server sends this device's pushes to. */
class TestUnifiedPushGateway(
        private val unifiedPushHelper: UnifiedPushHelper,
        private val stringProvider: StringProvider,
) : TroubleshootTest(R.string.settings_troubleshoot_test_current_gateway_title) {
    override suspend fun perform() {
        // A missing pusher, a pusher without data, or data without a "url" key all give null.
        val gateway = unifiedPushHelper.getDevicePusher()?.data?.get("url")
        finish(
                gateway != null,
                gateway?.let { stringProvider.getString(R.string.settings_troubleshoot_test_current_gateway, it) }
                        ?: stringProvider.getString(R.string.settings_troubleshoot_test_no_pusher)
        )
    }
}
