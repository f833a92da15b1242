package im.vector.app.features.settings.troubleshoot

import androidx.fragment.app.FragmentActivity
import im.vector.app.core.di.ActiveSessionHolder
import im.vector.app.core.pushers.PushersManager
import im.vector.app.core.pushers.RegisterUnifiedPushUseCase
import im.vector.app.core.pushers.UnifiedPushHelper
import im.vector.app.core.pushers.UnregisterUnifiedPushUseCase
import im.vector.app.core.resources.StringProvider
import im.voyage.app.R

/** The server holds an enabled pusher for this device, so it sends it pushes; the fix registers with the distributor again, whose new endpoint becomes the pusher. */
class TestEndpointAsTokenRegistration(
        @Suppress("unused") private val context: FragmentActivity,
        private val stringProvider: StringProvider,
        private val pushersManager: PushersManager,
        @Suppress("unused") private val activeSessionHolder: ActiveSessionHolder,
        private val unifiedPushHelper: UnifiedPushHelper,
        private val registerUnifiedPushUseCase: RegisterUnifiedPushUseCase,
        private val unregisterUnifiedPushUseCase: UnregisterUnifiedPushUseCase,
) : TroubleshootTest(R.string.settings_troubleshoot_test_endpoint_registration_title) {
    override suspend fun perform() {
        val pusher = unifiedPushHelper.getDevicePusher()
        val ok = pusher != null && pusher.enabled != false
        finish(
                ok,
                stringProvider.getString(if (ok) R.string.settings_troubleshoot_test_endpoint_registration_success else R.string.settings_troubleshoot_test_endpoint_registration_failed),
                QuickFix(R.string.settings_troubleshoot_test_endpoint_registration_quick_fix) {
                    unregisterUnifiedPushUseCase.execute(pushersManager)
                    registerUnifiedPushUseCase.execute()
                }
        )
    }
}
