/*
 * Checks PinLocker's grace period on its own, with a SharedPrefPinCodeStore that holds an encoded
 * PIN and VectorPreferences whose PIN flag is on, both over one private preferences file. Each
 * round reports a pause to the locker, moves the main looper's clock by the given time, reports a
 * resume, and then reads the locker's live state.
 */
package im.vector.app.features.pin

import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import im.vector.app.features.settings.VectorPreferences
import im.vector.lib.core.utils.timer.Clock
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The grace period: back within it the app stays unlocked, back after it the app is locked again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PinLockerTest {
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("pin_locker_test", Context.MODE_PRIVATE)
    private val locker = PinLocker(
            SharedPrefPinCodeStore(prefs).apply { savePinCode("encoded") },
            VectorPreferences(null, Clock { 0L }, null, null, prefs.apply { edit().putBoolean(VectorPreferences.SETTINGS_SECURITY_USE_PIN_CODE_FLAG, true).apply() }, null),
    )

    private fun comesBackAfter(millis: Long): PinLocker.State? {
        val owner = ProcessLifecycleOwner.get()
        locker.onPause(owner)
        // Runs the main-looper tasks that fall due within millis, so anything scheduled at pause
        // with a delay no longer than that fires before the resume.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS)
        locker.onResume(owner)
        ShadowLooper.idleMainLooper()
        return locker.getLiveState().value
    }

    @Test
    fun locksOnlyAfterTheGracePeriod() {
        locker.unlock()
        // Being away PERIOD_OF_GRACE_IN_MS minus 1 keeps the app UNLOCKED, while being away
        // exactly that period locks it, so the boundary value itself already locks.
        assertEquals(PinLocker.State.UNLOCKED, comesBackAfter(PinLocker.PERIOD_OF_GRACE_IN_MS - 1))
        assertEquals(PinLocker.State.LOCKED, comesBackAfter(PinLocker.PERIOD_OF_GRACE_IN_MS))
    }
}
