/*
 * Drives the home activity's drawer under Robolectric against a server started for each test. The
 * first test opens the drawer from the toolbar avatar, reads the words on the settings and
 * sign-out entries, and checks that tapping settings starts the settings activity. The second test
 * signs bob in beside alice and sets the VPN preferences so that an account switch asks first. It
 * then switches to bob through the drawer's account list, accepts the dialog, and records any VPN
 * warning activity created afterwards, expecting none. The server is stopped after each test by
 * stop().
 */
package im.vector.app.features.home

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import im.vector.app.closeApp
import im.vector.app.core.vpn.VpnGate
import im.vector.app.features.settings.laidOutRows
import im.vector.app.features.settings.texts
import im.vector.app.features.vpn.VpnWarningActivity
import im.vector.app.follow
import im.vector.app.startApp
import kotlinx.coroutines.runBlocking
import org.gallarel.android.sdk.api.auth.data.HomeServerConnectionConfig
import im.vector.app.features.settings.SignedInGraph
import im.vector.app.features.settings.VectorSettingsActivity
import im.vector.app.features.settings.await
import im.vector.app.features.settings.waitFor
import im.voyage.app.R
import im.vector.stubs.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The home drawer as a user sees it: its opener and its settings and sign-out entries show, with words, and settings opens. */
@RunWith(RobolectricTestRunner::class)
class HomeDrawerFragmentTest {
    /**
     * Port 0 lets the server pick a free port, so every address is built from server.port() rather
     * than a fixed number.
     */
    private val server = StandInServer().start(0)

    @After
    fun stop() = server.stop()

    @Test
    fun drawerEntriesShowWordsAndSettingsOpens() {
        server.createUser("alice", "secret")
        SignedInGraph(server)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().visible().get()
        val opener = await { home.findViewById<View>(R.id.groupToolbarAvatarImageView) }
        // The opener is tapped only after layout has given it a width; assertTrue fails the test
        // if that never happens.
        assertTrue(waitFor { opener.width > 0 })
        opener.performClick()
        val settings = home.findViewById<View>(R.id.homeDrawerHeaderSettingsView) as TextView
        val signOut = home.findViewById<View>(R.id.homeDrawerHeaderSignoutView) as TextView
        // Both entries must be laid out before their words are compared, because the drawer was
        // opened only one line earlier.
        assertTrue(waitFor { settings.width > 0 && signOut.width > 0 })
        assertEquals(listOf("Settings", "Sign out"), listOf(settings.text.toString(), signOut.text.toString()))
        settings.performClick()
        // await keeps asking the shadow activity for its next started intent until there is one;
        // that intent's component must name the settings activity.
        assertEquals(VectorSettingsActivity::class.java.name, await { shadowOf(home).nextStartedActivity }.component!!.className)
    }

    @Test
    fun switchingAnywayToAnAccountWithoutAVpnAsksNoMoreAboutTheVpn() {
        server.createUser("alice", "secret")
        server.createUser("bob", "secret2")
        val signedIn = SignedInGraph(server)
        val auth = signedIn.matrix.authenticationService
        // getLoginFlow runs first against the server's address, and then the login wizard signs
        // bob in with the device name Tablet, giving a second account that the drawer can offer.
        runBlocking {
            auth.getLoginFlow(HomeServerConnectionConfig(Uri.parse("http://127.0.0.1:${server.port()}/")))
            auth.getLoginWizard().login("bob", "secret2", "Tablet", null)
        }
        // Alice's account may go without a VPN, so nobody was asked yet; a switch to bob's asks first.
        val prefs = (signedIn.graph.vpnGateProvider.get() as VpnGate).vectorPreferences
        // Clearing the acknowledgement means no earlier answer can skip the question about
        // switching accounts.
        prefs.vpnOffAcknowledged = false
        prefs.vpnExcludedSessionIds = setOf(signedIn.session.sessionId)
        // Writing the flag straight under its key in the default preferences turns on the
        // confirmation that the test then answers.
        prefs.defaultPrefs.edit().putBoolean("SETTINGS_VPN_CONFIRM_ACCOUNT_SWITCH_KEY", true).apply()
        val warnings = mutableListOf<Activity>()
        // Collects every VpnWarningActivity that is created. It is registered only just before the
        // dialog is accepted, so nothing shown earlier is counted.
        val seeWarnings = object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, state: Bundle?) { if (activity is VpnWarningActivity) warnings += activity }
            override fun onActivityStarted(activity: Activity) = Unit
            override fun onActivityResumed(activity: Activity) = Unit
            override fun onActivityPaused(activity: Activity) = Unit
            override fun onActivityStopped(activity: Activity) = Unit
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) = Unit
            override fun onActivityDestroyed(activity: Activity) = Unit
        }
        // The finally block unregisters the callback, stops the active session's sync and closes
        // the app, even when an assertion fails.
        try {
            val home = startApp() as HomeActivity
            home.findViewById<View>(R.id.groupToolbarAvatarImageView)!!.performClick()
            home.findViewById<View>(R.id.homeDrawerAccountSwitcherToggle)!!.performClick()
            // Waits for the switcher list to lay out a row whose texts mention bob's full user id,
            // and taps that row.
            await { laidOutRows(home.findViewById<View>(R.id.homeDrawerAccountList) as RecyclerView).firstOrNull { "@bob:localhost" in texts(it).joinToString() } }.performClick()
            val dialog = await { ShadowDialog.getLatestDialog() as? AlertDialog }
            // The dialog's message view must hold the question about switching without a VPN.
            assertEquals("No VPN is active. Switch to this account anyway?", (dialog.findViewById<View>(android.R.id.message) as TextView).text.toString())
            signedIn.app.registerActivityLifecycleCallbacks(seeWarnings)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            follow(home)
            // An empty list means that accepting the dialog, and everything follow(home) ran after
            // it, created no VPN warning screen.
            assertEquals(emptyList<Activity>(), warnings)
        } finally {
            signedIn.app.unregisterActivityLifecycleCallbacks(seeWarnings)
            signedIn.app.activeSessionHolder.getSafeActiveSession()?.syncService()?.stopSync()
            closeApp()
        }
    }
}
