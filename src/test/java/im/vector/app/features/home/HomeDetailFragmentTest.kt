/*
 * Checks that the drawer badge on the home screen counts the room's notifying messages. Bob posts
 * five messages before alice's session syncs, and one of them names alice. The test first waits
 * for the room summary to report five notifications with one highlight, and then for the badge to
 * read 5.
 */
package im.vector.app.features.home

import android.view.View
import android.widget.TextView
import im.vector.app.features.settings.SignedInGraph
import im.vector.app.features.settings.await
import im.voyage.app.R
import org.gallarel.android.sdk.api.session.getRoom
import org.gallarel.android.sdk.internal.session.room.TwoUsersInRoom
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The home screen's header, as alice sees it with bob writing in their room. */
@RunWith(RobolectricTestRunner::class)
class HomeDetailFragmentTest {
    private val room = TwoUsersInRoom()

    @After
    fun stop() = room.server.stop()

    @Test
    fun theDrawerBadgeCountsEachNotifyingMessageOnceAMentionAmongThem() {
        for (body in listOf("one", "two", "three", "four", "alice, five")) {
            room.bob.post("rooms/${room.roomId}/send/m.room.message", """{"msgtype":"m.text","body":"$body"}""")
        }
        val session = SignedInGraph(room.server).session.apply { open(); syncService().startSync(true) }
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        await { session.getRoom(room.roomId)?.roomSummary()?.takeIf { it.notificationCount == 5 && it.highlightCount == 1 } }
        // The badge text reads 5, not 6. The message that names alice is counted once, even though
        // it is also the highlight.
        await { (home.findViewById<View>(R.id.drawerUnreadCounterBadgeView) as TextView?)?.takeIf { it.text.toString() == "5" } }
        // Sync is stopped inside the test because stop() only stops the server.
        session.syncService().stopSync()
    }
}
