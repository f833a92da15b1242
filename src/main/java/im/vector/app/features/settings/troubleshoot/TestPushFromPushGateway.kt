package im.vector.app.features.settings.troubleshoot

import im.vector.app.core.di.ActiveSessionHolder
import im.vector.app.core.error.DefaultErrorFormatter
import im.vector.app.core.pushers.PushersManager
import im.vector.app.core.resources.StringProvider
import im.voyage.app.R
import kotlin.coroutines.cancellation.CancellationException
import org.gallarel.android.sdk.internal.session.DefaultSession

/** The push gateway accepts a test push for this device's pusher. */
class TestPushFromPushGateway(
        private val stringProvider: StringProvider,
        private val errorFormatter: DefaultErrorFormatter,
        @Suppress("unused") private val pushersManager: PushersManager,
        private val activeSessionHolder: ActiveSessionHolder,
) : TroubleshootTest(R.string.settings_troubleshoot_test_push_loop_title) {
    override suspend fun perform() {
        val session = activeSessionHolder.getSafeActiveSession() as? DefaultSession ?: return finish(false, null)
        val pusher = activeSessionHolder.devicePusher()
        val url = pusher?.data?.get("url") ?: return finish(false, stringProvider.getString(R.string.settings_troubleshoot_test_no_pusher))
        val result = runCatching { session.pushersService().testPush(url, pusher.appId, pusher.pushkey, TEST_EVENT_ID) }
                .onFailure { if (it is CancellationException) throw it }
        finish(
                result.isSuccess,
                result.exceptionOrNull()?.let { errorFormatter.toHumanReadable(it) } ?: stringProvider.getString(R.string.settings_troubleshoot_test_push_loop_success)
        )
    }

    private companion object {
        const val TEST_EVENT_ID = "\$THIS_IS_A_FAKE_EVENT_ID"
    }
}
