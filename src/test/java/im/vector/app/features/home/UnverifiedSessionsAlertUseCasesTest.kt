/*
 * Checks two per-device alert rules against real shared preferences and a clock that the test
 * moves by hand. The unverified-sessions alert is due for a device until it is marked shown. It
 * then stays off for SHOW_AGAIN_AFTER_MILLIS minus one millisecond and is due again at exactly
 * that interval. Other devices are unaffected, and a null device id never gets the alert. The
 * new-login alert reads as not shown until it is marked for a device, and then as shown for that
 * device only.
 */
package im.vector.app.features.home

import android.content.Context
import im.vector.app.core.utils.StatelessDependency
import im.vector.app.features.settings.VectorPreferences
import im.vector.lib.core.utils.timer.Clock
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** When the home screen tells of unverified sessions and of new sign-ins, per device. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UnverifiedSessionsAlertUseCasesTest {
    private val context = RuntimeEnvironment.getApplication()
    private val preferences = VectorPreferences(context, null, null, null, context.getSharedPreferences("alerts_test", Context.MODE_PRIVATE), null)
    /**
     * now starts at one full interval and only moves forward. In the first test it moves forward
     * by the interval minus one, and then by one more.
     */
    private var now = ShouldShowUnverifiedSessionsAlertUseCase.SHOW_AGAIN_AFTER_MILLIS
    /**
     * The clock returns whatever now holds at the moment of the call, so the use cases see each
     * change immediately.
     */
    private val clock = Clock { now }

    @Test
    fun `the unverified sessions alert is due until shown, then again a week later`() {
        val shouldShow = ShouldShowUnverifiedSessionsAlertUseCase(StatelessDependency(), preferences, clock)
        assertTrue(shouldShow.execute("DEVICE"))
        SetUnverifiedSessionsAlertShownUseCase(preferences, clock).execute(listOf("DEVICE"))
        now += ShouldShowUnverifiedSessionsAlertUseCase.SHOW_AGAIN_AFTER_MILLIS - 1
        assertFalse(shouldShow.execute("DEVICE"))
        assertTrue(shouldShow.execute("OTHER"))
        now += 1
        assertTrue(shouldShow.execute("DEVICE"))
        assertFalse(shouldShow.execute(null))
    }

    @Test
    fun `a new sign-in is told once per device`() {
        val isShown = IsNewLoginAlertShownUseCase(preferences)
        assertFalse(isShown.execute("NEW"))
        SetNewLoginAlertShownUseCase(preferences).execute(listOf("NEW"))
        assertTrue(isShown.execute("NEW"))
        assertFalse(isShown.execute("ANOTHER"))
    }
}
