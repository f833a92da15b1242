/*
 * Drives the PIN feature under Robolectric against a StandInServer that has one user: turning the
 * PIN on from the settings switch, unlocking with it, failing with wrong codes, and being asked
 * again after time away. Each test first builds a SignedInGraph for the server. It then takes the
 * PIN store, key repository, preferences and locker from that graph's providers, so the screens
 * opened afterwards share that state. PinActivity screens are built straight from intents, and
 * codes are typed through enter, which waits for an empty code field before each entry.
 */
package im.vector.app.features.pin

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.core.content.IntentCompat
import androidx.preference.SwitchPreferenceCompat
import androidx.lifecycle.ProcessLifecycleOwner
import im.vector.app.features.MainActivity
import im.vector.app.features.MainActivityArgs
import im.vector.app.features.pin.lockscreen.crypto.LockScreenKeyRepository
import im.vector.app.features.pin.lockscreen.pincode.PinCodeHelper
import im.vector.app.features.pin.lockscreen.ui.LockScreenFragment
import im.vector.app.features.settings.SignedInGraph
import im.vector.app.features.settings.VectorPreferences
import im.vector.app.features.settings.VectorSettingsActivity
import im.vector.app.features.settings.VectorSettingsPinFragment
import im.vector.app.features.settings.waitFor
import im.voyage.app.R
import im.vector.stubs.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The PIN code: set from the security settings, then asked for. */
@RunWith(RobolectricTestRunner::class)
class PinCodeTest {
    /**
     * Started on port 0 for each test instance, so every test gets its own server and user; stop
     * shuts it down after each test.
     */
    private val server = StandInServer().start(0).apply { createUser("alice", "secret") }

    @After
    fun stop() = server.stop()

    /**
     * Builds the activity and takes it through create, start and resume; the intent's PinArgs
     * decide whether it creates a code or checks one.
     */
    private fun openPinScreen(intent: Intent) = Robolectric.buildActivity(PinActivity::class.java, intent).setup().get()

    private fun PinActivity.enter(code: String) {
        // single() fails unless exactly one LockScreenFragment is attached, so a screen that has
        // swapped or stacked fragments breaks here.
        val codeView = supportFragmentManager.fragments.filterIsInstance<LockScreenFragment>().single().views.lockScreenCodeView
        // Typing only into a cleared field keeps a second code from being appended to the digits
        // of the first; idling the main looper then lets the screen act on the full code.
        waitFor { codeView.text.isEmpty() }
        codeView.setText(code)
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun aPinSetFromTheSettingsUnlocksTheApp() {
        val graph = SignedInGraph(server).graph
        val settings = Robolectric.buildActivity(VectorSettingsActivity::class.java).setup().get()
        settings.pushFragment(VectorSettingsPinFragment::class.java, null)
        ShadowLooper.idleMainLooper()
        val screen = settings.supportFragmentManager.fragments.filterIsInstance<VectorSettingsPinFragment>().single()
        val usePin = screen.findPreference<SwitchPreferenceCompat>(VectorPreferences.SETTINGS_SECURITY_USE_PIN_CODE_FLAG)!!
        // The click makes the settings screen start the PIN creation screen for a result, which is
        // read next.
        usePin.performClick()

        val request = shadowOf(settings).nextStartedActivityForResult
        val create = openPinScreen(request.intent)
        // Creating takes the code twice, once to enter it and once to confirm it, and the screen
        // finishes only after both.
        create.enter("1234")
        create.enter("1234")
        waitFor { create.isFinishing }
        // The OK result is handed back by hand, because the two activities were built separately
        // and nothing delivers it between them.
        shadowOf(settings).receiveResult(request.intent, Activity.RESULT_OK, null)
        assertTrue(usePin.isChecked)

        // A fresh AUTH screen checks the code just stored; success must both finish the screen and
        // move the graph's PinLocker to UNLOCKED.
        val unlock = openPinScreen(PinActivity.newIntent(settings, PinArgs(PinMode.AUTH)))
        unlock.enter("1234")
        waitFor { unlock.isFinishing }
        assertTrue(unlock.isFinishing)
        assertEquals(PinLocker.State.UNLOCKED, (graph.pinLockerProvider.get() as PinLocker).getLiveState().value)
    }

    @Test
    fun aWrongCodeKeepsTheAppLocked() {
        val graph = SignedInGraph(server).graph
        val store = graph.sharedPrefPinCodeStoreProvider.get() as SharedPrefPinCodeStore
        // Stores the PIN directly with the graph's key repository and store, skipping the settings
        // flow, so the unlock screen has a code to compare against.
        PinCodeHelper(graph.lockScreenKeyRepositoryProvider.get() as LockScreenKeyRepository, store).createPinCode("1234")
        val unlock = openPinScreen(PinActivity.newIntent(RuntimeEnvironment.getApplication(), PinArgs(PinMode.AUTH)))

        unlock.enter("0000")

        val subtitle = unlock.supportFragmentManager.fragments.filterIsInstance<LockScreenFragment>().single().views.lockScreenSubtitle
        // waitFor hands back the outcome of its check, so the assertion fails if the wrong-PIN
        // subtitle never appears.
        assertTrue(waitFor { subtitle.text == unlock.getString(R.string.lock_screen_wrong_pin) })
        assertFalse(unlock.isFinishing)
        // A single failure must leave the encoded PIN in the store.
        assertTrue(store.hasEncodedPin())
    }

    @Test
    fun theThirdWrongCodeDeletesTheCodeAndSignsOut() {
        val graph = SignedInGraph(server).graph
        val store = graph.sharedPrefPinCodeStoreProvider.get() as SharedPrefPinCodeStore
        PinCodeHelper(graph.lockScreenKeyRepositoryProvider.get() as LockScreenKeyRepository, store).createPinCode("1234")
        val unlock = openPinScreen(PinActivity.newIntent(RuntimeEnvironment.getApplication(), PinArgs(PinMode.AUTH)))

        unlock.enter("0000")
        unlock.enter("1111")
        // Three different wrong codes in a row.
        unlock.enter("2222")

        assertTrue(waitFor { unlock.isFinishing })
        // After the third failure the encoded PIN is gone, and the screen's next started activity
        // is MainActivity with args whose clearCredentials flag is true.
        assertFalse(store.hasEncodedPin())
        val restart = shadowOf(unlock).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component!!.className)
        assertTrue(IntentCompat.getParcelableExtra(restart, "EXTRA_ARGS", MainActivityArgs::class.java)!!.clearCredentials)
    }

    @Test
    fun theAppAsksForThePinAgainOnlyAfterTheGraceTime() {
        val graph = SignedInGraph(server).graph
        // Both stores the PIN and sets the use-PIN flag in the default preferences before the
        // settings screen is built.
        PinCodeHelper(graph.lockScreenKeyRepositoryProvider.get() as LockScreenKeyRepository, graph.sharedPrefPinCodeStoreProvider.get() as SharedPrefPinCodeStore)
                .createPinCode("1234")
        (graph.vectorPreferencesProvider.get() as VectorPreferences).defaultPrefs.edit().putBoolean(VectorPreferences.SETTINGS_SECURITY_USE_PIN_CODE_FLAG, true).commit()
        val settings = Robolectric.buildActivity(VectorSettingsActivity::class.java).setup()
        val locker = graph.pinLockerProvider.get() as PinLocker
        // The app-wide lifecycle tells the locker that the app went to the background and came back.
        fun askedForThePinAfterBeingAway(millis: Long): Boolean {
            // Takes the settings activity through pause and stop and back, reports each step to
            // the locker, and runs the main looper's clock for millis in between. It returns true
            // only if that comeback started PinActivity.
            settings.pause().stop()
            locker.onPause(ProcessLifecycleOwner.get())
            shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS)
            locker.onResume(ProcessLifecycleOwner.get())
            settings.restart().resume()
            ShadowLooper.idleMainLooper()
            return shadowOf(settings.get()).nextStartedActivity?.component?.className == PinActivity::class.java.name
        }
        // Before any unlock, even zero time away brings the PIN screen up.
        assertTrue(askedForThePinAfterBeingAway(0))
        locker.unlock()
        // Once unlocked, 10 000 ms away returns without a prompt, while 180 000 ms away brings the
        // PIN screen back.
        assertFalse(askedForThePinAfterBeingAway(10_000))
        assertTrue(askedForThePinAfterBeingAway(3 * 60_000))
    }
}
