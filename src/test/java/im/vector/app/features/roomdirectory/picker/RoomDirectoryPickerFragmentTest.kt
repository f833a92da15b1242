/*
 * Opens RoomDirectoryActivity on a signed-in session and waits for the public rooms list. It then
 * uses the activity's menu to open the server picker, which should list localhost and matrix.org.
 * Picking matrix.org should bring the public rooms list back with that server shown as the toolbar
 * subtitle.
 */
package im.vector.app.features.roomdirectory.picker

import android.view.Menu
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import im.vector.app.features.roomdirectory.PublicRoomsFragment
import im.vector.app.features.roomdirectory.RoomDirectoryActivity
import im.vector.app.features.settings.SignedInGraph
import im.vector.app.features.settings.await
import im.vector.stubs.StandInServer
import im.voyage.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The room directory's menu opens the server picker; picking a server lists that server's directory. */
@RunWith(RobolectricTestRunner::class)
class RoomDirectoryPickerFragmentTest {
    private val server = StandInServer().start(0).apply { createUser("alice", "secret") }

    @After
    fun tearDown() = server.stop()

    @Test
    fun pickingAServerListsItsDirectory() {
        // The activity needs an open session, so the session built on this server is opened before
        // the activity is set up.
        SignedInGraph(server).session.open()
        val activity = Robolectric.buildActivity(RoomDirectoryActivity::class.java).setup().get()
        await { activity.supportFragmentManager.fragments.firstOrNull { it is PublicRoomsFragment }?.view }

        // Menu.FIRST is the id of the menu item that opens the picker.
        shadowOf(activity).clickMenuItem(Menu.FIRST)
        val picker = await { activity.supportFragmentManager.fragments.firstOrNull { it is RoomDirectoryPickerFragment }?.view }
        val list = picker.findViewById<RecyclerView>(R.id.roomSettingsRecyclerView)!!
        // The test waits until exactly two rows are laid out, since the rows are read by position
        // as TextViews below.
        await { list.takeIf { it.childCount == 2 } }
        assertEquals(listOf("localhost", "matrix.org"), (0 until 2).map { (list.getChildAt(it) as TextView).text.toString() })

        // Row 1 is matrix.org, as the previous assertion shows.
        list.getChildAt(1).performClick()
        val rooms = await { activity.supportFragmentManager.fragments.firstOrNull { it is PublicRoomsFragment }?.view }
        // An empty subtitle is treated as not ready yet, so the test waits until the picked
        // server's name appears.
        assertEquals("matrix.org", await { rooms.findViewById<androidx.appcompat.widget.Toolbar>(R.id.publicRoomsToolbar)!!.subtitle?.toString()?.takeIf { it.isNotEmpty() } })
    }
}
