/*
 * Opens VectorSettingsActivity straight at the general settings, with the extra the navigator
 * uses, once alice has signed in and finished a first sync. It checks that the display name
 * preference shows alice. The activity is set up and torn down twice, so the second pass reads the
 * name again on a new screen.
 */
package im.vector.app.features.settings

import android.content.Intent
import androidx.preference.EditTextPreference
import im.vector.app.features.navigation.DefaultNavigator
import im.vector.stubs.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The general settings, opened from the settings as the navigator opens them, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class GeneralSettingsTest {
    /**
     * A server with user alice for each test instance; stop shuts it down after each test.
     */
    private val server = StandInServer().start(0).apply { createUser("alice", "secret") }

    @After
    fun stop() = server.stop()

    @Test
    fun theDisplayNameIsTheOneTheServerHoldsAfterTheFirstSync() {
        val session = SignedInGraph(server).session.apply { open(); syncService().startSync(true) }
        // Waits for the first sync before any settings screen opens.
        waitFor { session.syncService().hasAlreadySynced() }
        repeat(2) {
            val intent = Intent(RuntimeEnvironment.getApplication(), VectorSettingsActivity::class.java)
                    .putExtra(DefaultNavigator.EXTRA_SETTINGS_TARGET, VectorSettingsActivity.EXTRA_DIRECT_ACCESS_GENERAL)
            val controller = Robolectric.buildActivity(VectorSettingsActivity::class.java, intent).setup()
            // single() fails unless the direct-access extra leaves exactly one fragment in the
            // activity.
            val general = controller.get().supportFragmentManager.fragments.single() as VectorSettingsGeneralFragment
            val name = general.findPreference<EditTextPreference>(VectorSettingsGeneralFragment.SETTINGS_DISPLAY_NAME_PREFERENCE_KEY)!!
            // The summary may fill in later, so it is polled until it reads alice.
            assertEquals("alice", await({ name.summary?.toString() }) { it == "alice" })
            controller.pause().stop().destroy()
        }
        session.syncService().stopSync()
    }
}
