/*
 * Opens the VPN exclusions settings screen for a signed-in user and checks its single row. The
 * switch must be shown and off, tapping the row must store the session's ID as excluded in
 * VectorPreferences, and the row's switch must then be on. The main looper is idled after pushing
 * the fragment and after the click, so that fragment transactions and queued UI work finish before
 * the views are read.
 */
package im.vector.app.features.settings.vpn

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import im.vector.app.features.settings.SignedInGraph
import im.vector.app.features.settings.VectorPreferences
import im.vector.app.features.settings.VectorSettingsActivity
import im.vector.app.features.settings.laidOutRows
import im.vector.stubs.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The VPN exclusions screen: the session's row shows its switch, and a tap excludes the session. */
@RunWith(RobolectricTestRunner::class)
class VpnExclusionsTest {
    /**
     * Each test instance starts its own server with user alice, and the server is stopped after
     * the test.
     */
    private val server = StandInServer().start(0).apply { createUser("alice", "secret") }

    @After
    fun stop() = server.stop()

    /**
     * Searches depth first for a CompoundButton, returning the view itself if it is one, the first
     * one found among its descendants otherwise, or null when there is none.
     */
    private fun View.compoundButton(): CompoundButton? = this as? CompoundButton
            ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).compoundButton() } }

    @Test
    fun theSessionsRowShowsItsSwitchAndATapExcludesTheSession() {
        // Signing in first gives the screen a session to list as its one row.
        val signedIn = SignedInGraph(server)
        val activity = Robolectric.buildActivity(VectorSettingsActivity::class.java).setup().get()
        activity.pushFragment(VectorSettingsVpnExclusionsFragment::class.java, null)
        ShadowLooper.idleMainLooper()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<VectorSettingsVpnExclusionsFragment>().single()
        val row = laidOutRows(fragment.listView).single()
        val switch = row.compoundButton()!!
        assertEquals(View.VISIBLE, switch.visibility)
        assertFalse(switch.isChecked)

        row.performClick()
        ShadowLooper.idleMainLooper()
        val vectorPreferences = signedIn.graph.vectorPreferencesProvider.get() as VectorPreferences
        assertEquals(setOf(signedIn.session.sessionId), vectorPreferences.vpnExcludedSessionIds)
        // The row is fetched from the list again after the click, and its switch must now be
        // checked.
        assertTrue(laidOutRows(fragment.listView).single().compoundButton()!!.isChecked)
    }
}
