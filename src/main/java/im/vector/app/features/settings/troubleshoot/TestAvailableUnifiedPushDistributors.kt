package im.vector.app.features.settings.troubleshoot

import im.vector.app.core.pushers.UnifiedPushHelper
import im.vector.app.core.resources.StringProvider
import im.vector.app.push.fcm.FdroidFcmHelper
import im.voyage.app.R

/** At least one app on the device can deliver pushes. */
class TestAvailableUnifiedPushDistributors(
        private val unifiedPushHelper: UnifiedPushHelper,
        private val stringProvider: StringProvider,
        @Suppress("unused") private val fcmHelper: FdroidFcmHelper,
) : TroubleshootTest(R.string.settings_troubleshoot_test_distributors_title) {
    override suspend fun perform() {
        val distributors = unifiedPushHelper.getExternalDistributors()
        finish(
                distributors.isNotEmpty(),
                if (distributors.isEmpty()) stringProvider.getString(R.string.settings_troubleshoot_test_distributors_none)
                else stringProvider.getString(R.string.settings_troubleshoot_test_distributors_many, distributors.joinToString())
        )
    }
}
