package im.vector.app.features.spaces.manage

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import im.vector.app.features.settings.SignedInGraph
import im.vector.app.features.settings.await
import im.vector.app.features.spaces.share.ShareSpaceBottomSheet
import im.vector.stubs.StandInServer
import im.voyage.app.R
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.internal.session.room.StandInClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A space's settings open in the manage-space screen, and its share sheet gives its link. */
@RunWith(RobolectricTestRunner::class)
class SpaceSettingsFragmentTest {
    private val server = StandInServer().start(0).apply { createUser("alice", "secret") }
    /**
     * Nullable so that tearDown can still stop the server when the test fails before a session
     * exists.
     */
    private var session: Session? = null

    @After
    fun tearDown() {
        session?.syncService()?.stopSync()
        server.stop()
    }

    @Test
    fun theSettingsShowTheSpaceAndTheShareSheetItsLink() {
        val alice = StandInClient("http://127.0.0.1:${server.port()}/", "alice")
        val space = Regex("\"room_id\"\\s*:\\s*\"([^\"]+)\"").find(alice.post("createRoom",
                """{"preset":"public_chat","name":"Club","topic":"Chess","creation_content":{"type":"m.space"}}"""))!!.groupValues[1]
        // The local session shadows the field and also copies itself into it for tearDown.
        val session = SignedInGraph(server).session.apply { open(); syncService().startSync(true) }.also { session = it }
        await { session.roomService().getRoomSummary(space) }

        val activity = Robolectric.buildActivity(SpaceManageActivity::class.java,
                SpaceManageActivity.newIntentForSettings(RuntimeEnvironment.getApplication(), space)).setup().get()
        val settings = await { activity.supportFragmentManager.fragments.firstOrNull { it is SpaceSettingsFragment }?.view }
        val list = settings.findViewById<RecyclerView>(R.id.roomSettingsRecyclerView)!!
        // Waits for the list to lay out at least one row before the title is read.
        await { list.takeIf { it.childCount > 0 } }
        assertEquals("Club", settings.findViewById<TextView>(R.id.roomSettingsToolbarTitleView)!!.text.toString())

        // The sheet is shown directly on the activity's fragment manager and then found again by
        // its tag.
        ShareSpaceBottomSheet.newInstance(space).show(activity.supportFragmentManager, "SHARE_SPACE")
        val sheet = await { activity.supportFragmentManager.findFragmentByTag("SHARE_SPACE")?.view }
        // The link text starts out empty and is filled in later, so the wait ends once it is
        // non-empty.
        val link = await { sheet.findViewById<TextView>(R.id.shareSpaceLink)!!.text.toString().takeIf { it.isNotEmpty() } }
        // If the prefix check fails, the message shows the actual link.
        assertTrue(link, link.startsWith("https://matrix.to/#/"))
    }
}
