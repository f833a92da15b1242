/*
 * Drives DefaultNavigator from a graph signed in on a StandInServer and checks the intents it
 * starts. openRoom must target RoomDetailActivity with the room id in its TimelineArgs.
 * openSettings, given each direct-access extra, must open the settings activity on the matching
 * fragment. A second test builds HomeActivity and fires its mentions menu item.
 */
package im.vector.app.features.navigation

import android.app.Activity
import android.view.Menu
import android.view.View
import com.airbnb.mvrx.Mavericks
import im.vector.app.features.home.HomeActivity
import im.vector.app.features.home.room.detail.RoomDetailActivity
import im.vector.app.features.home.room.detail.TimelineArgs
import im.vector.app.features.mentions.MentionsActivity
import im.vector.app.features.settings.SignedInGraph
import im.vector.app.features.settings.VectorSettingsActivity
import im.vector.app.features.settings.VectorSettingsGeneralFragment
import im.vector.app.features.settings.VectorSettingsRootFragment
import im.vector.stubs.StandInServer
import im.voyage.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The navigator opens a room's screen on the room and the settings on the asked screen; home's menu opens the mentions. */
@RunWith(RobolectricTestRunner::class)
class NavigatorTest {

    /**
     * Port 0 lets the server take any free port; stop() shuts it down after each test.
     */
    private val server = StandInServer().start(0)

    @After
    fun stop() = server.stop()

    @Test
    fun opensTheRoomAndTheSettingsScreens() {
        server.createUser("alice", "secret")
        val navigator = SignedInGraph(server).graph.defaultNavigatorProvider.get() as DefaultNavigator
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        navigator.openRoom(activity, "!room:localhost")
        // nextStartedActivity takes the intent that Robolectric recorded for startActivity.
        val room = shadowOf(activity).nextStartedActivity
        assertEquals(RoomDetailActivity::class.java.name, room.component!!.className)
        assertEquals("!room:localhost", room.getParcelableExtra<TimelineArgs>(Mavericks.KEY_ARG)!!.roomId)

        for ((target, screen) in listOf(VectorSettingsActivity.EXTRA_DIRECT_ACCESS_GENERAL to VectorSettingsGeneralFragment::class.java, VectorSettingsActivity.EXTRA_DIRECT_ACCESS_ROOT to VectorSettingsRootFragment::class.java)) {
            navigator.openSettings(activity, target)
            // Building the settings activity from the recorded intent hands it the direct-access
            // extra, and single() fails unless exactly one fragment is attached.
            val settings = Robolectric.buildActivity(VectorSettingsActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
            assertTrue(screen.isInstance(settings.supportFragmentManager.fragments.single()))
        }
    }

    @Test
    fun homeMenuOpensTheMentionsInbox() {
        server.createUser("alice", "secret")
        SignedInGraph(server)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Idling the main looper runs the work HomeActivity posted during setup before the
        // toolbar's menu is read.
        ShadowLooper.idleMainLooper()
        // The toolbar's menu by its accessor: the test compile does not resolve Toolbar.getMenu.
        val toolbar = home.findViewById<View>(R.id.groupToolbar)!!
        (toolbar.javaClass.getMethod("getMenu").invoke(toolbar) as Menu).performIdentifierAction(R.id.menu_home_mentions, 0)
        assertEquals(MentionsActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }
}
