package im.vector.app.features.home

import android.view.View
import android.widget.TextView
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

/** The home drawer as a user sees it: its opener and its settings and sign-out entries show, with words, and settings opens. */
@RunWith(RobolectricTestRunner::class)
class HomeDrawerFragmentTest {
    private val server = StandInServer().start(0)

    @After
    fun stop() = server.stop()

    @Test
    fun drawerEntriesShowWordsAndSettingsOpens() {
        server.createUser("alice", "secret")
        SignedInGraph(server)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().visible().get()
        val opener = await { home.findViewById<View>(R.id.groupToolbarAvatarImageView) }
        assertTrue(waitFor { opener.width > 0 })
        opener.performClick()
        val settings = home.findViewById<View>(R.id.homeDrawerHeaderSettingsView) as TextView
        val signOut = home.findViewById<View>(R.id.homeDrawerHeaderSignoutView) as TextView
        assertTrue(waitFor { settings.width > 0 && signOut.width > 0 })
        assertEquals(listOf("Settings", "Sign out"), listOf(settings.text.toString(), signOut.text.toString()))
        settings.performClick()
        assertEquals(VectorSettingsActivity::class.java.name, await { shadowOf(home).nextStartedActivity }.component!!.className)
    }
}
