/*
 * Walks from the home screen through the settings to Discovery and checks which identity server is
 * shown when the user has chosen none. The signed-in graph opens and syncs before each test, and
 * the test waits for the homeserver capabilities to name a default identity server before the app
 * starts. The screen's first row whose second text isn't "-" must equal the server's URL, with no
 * trailing slash, as must the session's current identity server.
 */
package im.vector.app.features.discovery

import android.view.View
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.recyclerview.widget.RecyclerView
import im.vector.app.features.settings.SignedInGraph
import im.vector.app.features.settings.VectorSettingsActivity
import im.vector.app.features.settings.VectorSettingsGeneralFragment
import im.vector.app.features.settings.await
import im.vector.app.features.settings.laidOutRows
import im.vector.app.follow
import im.vector.app.startApp
import im.vector.stubs.StandInServer
import im.voyage.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Settings → General → Discovery, from the home screen: with none chosen, the identity server is the one the homeserver's well-known file names. */
@RunWith(RobolectricTestRunner::class)
class DiscoveryFromTheStartTest {
    private val server = StandInServer().start(0).apply { createUser("alice", "secret") }
    /**
     * The session opens and starts syncing when the instance is built, so it is already running
     * when the test starts.
     */
    private val signedIn = SignedInGraph(server).apply { session.open(); session.syncService().startSync(true) }

    @After
    fun stop() {
        // Sync stops before the server it talks to.
        signedIn.session.syncService().stopSync()
        server.stop()
    }

    @Test
    fun theWellKnownIdentityServerIsUsedUntilTheUserChoosesOne() {
        // Waits until the capabilities carry the well-known default identity server, before any
        // screen reads it.
        await { signedIn.session.homeServerCapabilitiesService().getHomeServerCapabilities().defaultIdentityServerUrl }
        val home = startApp()
        home.findViewById<View>(R.id.homeDrawerHeaderSettingsView)!!.performClick()
        // follow returns the activity the home screen started, which is the settings.
        val settings = follow(home) as VectorSettingsActivity
        val fragments = { settings.supportFragmentManager.fragments }
        // Taps the first preference of the root settings screen, which opens the General settings.
        await { (fragments().singleOrNull() as? PreferenceFragmentCompat)?.preferenceScreen?.getPreference(0) }.performClick()
        await { fragments().filterIsInstance<VectorSettingsGeneralFragment>().firstOrNull() }
                .findPreference<Preference>("SETTINGS_DISCOVERY_PREFERENCE_KEY")!!.performClick()
        val list = await { fragments().filterIsInstance<DiscoverySettingsFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.genericRecyclerView) }
        val url = "http://127.0.0.1:${server.port()}"
        // Rows whose second text is "-" are skipped, and the first other value must be the
        // server's URL.
        assertEquals(url, await { laidOutRows(list).firstNotNullOfOrNull { it.findViewById<TextView>(android.R.id.text2)?.text?.toString()?.takeIf { it != "-" } } })
        assertEquals(url, signedIn.session.identityService().getCurrentIdentityServerUrl())
    }
}
