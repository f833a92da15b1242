/*
 * Alice creates a room named Lunch through a direct client call. Her synced session then opens the
 * home activity, taps the Lunch row in the room list, and builds the room activity from the intent
 * that tap started. Back on the home activity, the test taps the breadcrumb whose content
 * description is Lunch. It then checks that the intent started next carries the room id returned
 * when the room was created.
 */
package im.vector.app.features.home.room.breadcrumbs

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.Mavericks
import im.vector.app.features.home.HomeActivity
import im.vector.app.features.home.room.detail.RoomDetailActivity
import im.vector.app.features.home.room.detail.TimelineArgs
import im.vector.app.features.settings.SignedInGraph
import im.vector.app.features.settings.await
import im.vector.app.features.settings.laidOutRows
import im.vector.app.features.settings.texts
import im.vector.stubs.StandInServer
import im.voyage.app.R
import org.gallarel.android.sdk.internal.session.room.StandInClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A room opened from the home list shows in the breadcrumbs above it, and a tap there opens it again. */
@RunWith(RobolectricTestRunner::class)
class BreadcrumbsFragmentTest {
    private val server = StandInServer().start(0).apply { createUser("alice", "secret") }

    @After
    fun stop() = server.stop()

    @Test
    fun anOpenedRoomIsABreadcrumbThatOpensItAgain() {
        val alice = StandInClient("http://127.0.0.1:${server.port()}/", "alice")
        // The room id is read from the createRoom JSON response with a regex; the !! fails the
        // test if the response holds no room_id.
        val lunch = Regex("\"room_id\"\\s*:\\s*\"([^\"]+)\"").find(alice.post("createRoom", """{"name":"Lunch"}"""))!!.groupValues[1]
        val signedIn = SignedInGraph(server)
        signedIn.session.apply { open(); syncService().startSync(true) }
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        await { laidOutRows((home.findViewById<View>(R.id.roomListView) as RecyclerView)).firstOrNull { "Lunch" in texts(it) } }.performClick()
        // Building the room activity from the started intent opens the room for real before the
        // breadcrumbs are read.
        Robolectric.buildActivity(RoomDetailActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup()

        val crumbs = home.findViewById<View>(R.id.breadcrumbsContainer)!!.findViewById<View>(R.id.genericRecyclerView) as RecyclerView
        // singleOrNull lets exactly one crumb carry the name. If none carries it, or two do, the
        // result is null and await keeps waiting.
        await { laidOutRows(crumbs).singleOrNull { it.contentDescription == "Lunch" } }.performClick()
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // The roomId inside TimelineArgs must equal the id the server gave when the room was
        // created.
        assertEquals(lunch, opened.getParcelableExtra<TimelineArgs>(Mavericks.KEY_ARG)!!.roomId)
        signedIn.session.syncService().stopSync()
    }
}
