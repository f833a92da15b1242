/*
 * Two tests run the home activity against a server where Alice has created public rooms and the
 * app's session is signed in and syncing. The first sends a text message from Alice's own client
 * and waits until the room list, measured and laid out by hand, shows it in a last-event view. The
 * second opens the room's quick-actions sheet through the room list fragment, taps Favourites and
 * waits for the server's tags to hold m.favourite. It then taps the Favourites filter in the space
 * list's group view and waits for the chats section's page to hold only that room.
 */
package im.vector.app.features.home.room.list.actions

import android.view.View
import android.widget.TextView
import androidx.core.view.children
import im.vector.app.features.home.HomeActivity
import im.vector.app.features.home.room.list.RoomListFragment
import im.vector.app.features.home.room.list.RoomListViewModel
import im.vector.app.features.spaces.SpaceListFragment
import im.vector.app.features.settings.SignedInGraph
import im.vector.app.features.settings.await
import im.vector.stubs.StandInServer
import im.voyage.app.R
import org.gallarel.android.sdk.api.session.getRoom
import org.gallarel.android.sdk.internal.session.room.StandInClient
import okhttp3.Request
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * A room's row in the home list shows its latest message; a long press on it opens its quick
 * actions, Favourites there tags the room on the server, and after the sync the drawer's
 * Favourites filter shows the room in the list.
 */
@RunWith(RobolectricTestRunner::class)
class RoomListQuickActionsBottomSheetTest {
    /**
     * Each test gets its own server on a free port, stopped after it.
     */
    private val server = StandInServer().start(0)

    @After
    fun stop() = server.stop()

    @Test
    fun aRoomRowShowsItsLatestMessage() {
        server.createUser("alice", "secret")
        val alice = StandInClient("http://127.0.0.1:${server.port()}/", "alice")
        val roomId = alice.createPublicRoom()
        // Sends a text message through the client API's send endpoint, t1 being the transaction id
        // in the path.
        alice.putAt("rooms/$roomId/send/m.room.message/t1", "{\"msgtype\":\"m.text\",\"body\":\"see you at noon\"}")
        val signedIn = SignedInGraph(server)
        signedIn.session.apply { open(); syncService().startSync(true) }
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

        // Measures and lays out the list on every poll, as rows exist as child views only after
        // layout, then looks for a last-event view holding the message.
        await {
            home.findViewById<View>(R.id.roomListView)?.apply {
                measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
                layout(0, 0, 1080, measuredHeight)
            }?.findViewById<TextView>(R.id.roomLastEventView)?.takeIf { it.text.contains("see you at noon") }
        }
        signedIn.session.syncService().stopSync()
    }

    @Test
    fun favouritesFromTheLongPressSheetTagsTheRoom() {
        server.createUser("alice", "secret")
        val alice = StandInClient("http://127.0.0.1:${server.port()}/", "alice")
        val roomId = alice.createPublicRoom()
        // With a second room in the list, the final check shows that a room without the tag is
        // left out by the filter.
        alice.createPublicRoom()
        val signedIn = SignedInGraph(server)
        signedIn.session.apply { open(); syncService().startSync(true) }
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The summary from the first sync that includes the room.
        val summary = await { signedIn.session.getRoom(roomId)?.roomSummary() }
        val list = await {
            home.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<RoomListFragment>().firstOrNull()
        }

        // Calls the fragment's long-press handler directly with that summary instead of pressing a
        // row.
        list.onRoomLongClicked(summary)
        ShadowLooper.idleMainLooper()
        val sheet = list.childFragmentManager.findFragmentByTag("RoomListQuickActionsBottomSheet") as RoomListQuickActionsBottomSheet
        val rows = sheet.views.bottomSheetRecyclerView.apply {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
            layout(0, 0, 1080, measuredHeight)
        }
        // The sheet's rows are TextViews; Favourites is matched by its English text.
        rows.children.first { (it as TextView).text == "Favourites" }.performClick()

        // Reads the room's tags for Alice straight from the server until m.favourite appears.
        await {
            val request = Request.Builder().url(alice.baseUrl + "_matrix/client/v3/user/${alice.userId}/rooms/$roomId/tags").build()
            alice.http.newCall(request).execute().use { it.body!!.string() }.takeIf { it.contains("m.favourite") }
        }
        // The space list fragment sits at the same nested fragment level as the room list.
        val drawer = await { home.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<SpaceListFragment>().firstOrNull() }
        await {
            val filters = drawer.views.groupListView.apply {
                measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
                layout(0, 0, 1080, measuredHeight)
            }
            // The count in "Favourites (1)" is part of the match, so the row is found only once
            // the session counts the tagged room.
            filters.children.firstOrNull { (it as TextView).text == "Favourites (1)" }
        }.performClick()
        // The chats section of the view model, picked by its reorder tag.
        val chats = list.roomListViewModel.sections.first { it.reorderTag == RoomListViewModel.CHATS }
        // Its current page must be exactly the favourite room, with the second room filtered out.
        await { chats.livePages?.value?.map { it.roomId }?.takeIf { it == listOf(roomId) } }
        signedIn.session.syncService().stopSync()
    }
}
