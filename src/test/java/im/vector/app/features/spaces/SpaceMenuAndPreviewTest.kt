package im.vector.app.features.spaces

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import im.vector.app.core.platform.ButtonStateView
import im.vector.app.core.ui.views.BottomSheetActionButton
import im.vector.app.features.home.HomeActivity
import im.vector.app.features.home.room.list.RoomListFragment
import im.vector.app.features.home.room.list.RoomListViewModel
import im.vector.app.features.roomdirectory.roompreview.RoomPreviewActivity
import im.vector.app.features.settings.SignedInGraph
import im.vector.app.features.settings.await
import im.vector.app.features.settings.laidOutRows
import im.vector.app.features.settings.texts
import im.vector.app.features.settings.waitFor
import im.vector.app.features.spaces.leave.SpaceLeaveAdvancedActivity
import im.vector.app.startApp
import im.vector.stubs.StandInServer
import im.voyage.app.R
import org.gallarel.android.sdk.api.session.getRoom
import org.gallarel.android.sdk.api.session.room.model.Membership
import org.gallarel.android.sdk.internal.session.room.StandInClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * A space stays out of the unfiltered room list; its menu (a long press on it in the drawer) names
 * its rows, and a tap on a row opens what it names. In the space, a suggested room's preview names
 * its buttons, and a tap on the Join button's frame joins the room; a knock on another is kept as a
 * knock, not as an invitation. Leaving the space that home is narrowed to brings home back to all rooms.
 */
@RunWith(RobolectricTestRunner::class)
class SpaceMenuAndPreviewTest {
    /**
     * Port 0 lets the server pick a free port, which is read back through port(); both users exist
     * before any client posts.
     */
    private val server = StandInServer().start(0).apply { createUser("alice", "secret"); createUser("bob", "secret") }
    private val alice = StandInClient("http://127.0.0.1:${server.port()}/", "alice")
    private val bob = StandInClient("http://127.0.0.1:${server.port()}/", "bob")
    /**
     * bob creates both rooms the space will list, so alice meets them only through the space.
     */
    private val trail = roomId(bob.post("createRoom", """{"preset":"public_chat","name":"Trail Talk"}"""))
    /**
     * The join_rules state set to knock makes this a room that can only be asked to join.
     */
    private val garden = roomId(bob.post("createRoom", """{"name":"Secret Garden","initial_state":[{"type":"m.room.join_rules","state_key":"","content":{"join_rule":"knock"}}]}"""))
    /**
     * alice's only ordinary room, expected alone in the unfiltered chats section.
     */
    private val lunch = roomId(alice.post("createRoom", """{"preset":"private_chat","name":"Lunch"}"""))
    /**
     * Once the space exists, alice writes one m.space.child state event per room, keyed by the
     * room id, marking trail and garden as suggested children.
     */
    private val space = roomId(alice.post("createRoom", """{"preset":"public_chat","name":"Hiking Club","creation_content":{"type":"m.space"}}""")).also { space ->
        listOf(trail, garden).forEach { alice.putAt("rooms/$space/state/m.space.child/$it", """{"via":["localhost"],"suggested":true}""") }
    }
    /**
     * The session is opened and syncing before startApp runs, because field initializers run in
     * declaration order.
     */
    private val signedIn = SignedInGraph(server).apply { session.open(); session.syncService().startSync(true) }
    private val home = startApp() as HomeActivity
    /**
     * Found once and reused by every helper that reads the drawer.
     */
    private val drawer = await { fragments().filterIsInstance<SpaceListFragment>().firstOrNull() }

    @After
    fun stop() {
        signedIn.session.syncService().stopSync()
        server.stop()
    }

    @Test
    fun aSpaceIsNoRoomAndItsMenuRowsAreNamedAndTakeTaps() {
        // Waits until sync has delivered the space, so the chats check cannot pass before the
        // space had a chance to appear.
        await { signedIn.session.getRoom(space)?.roomSummary() }
        val chats = roomList().roomListViewModel.sections.first { it.reorderTag == RoomListViewModel.CHATS }
        // The block returns only once lunch is listed, and the list must then hold lunch alone,
        // without the space that alice also joined.
        assertEquals(listOf(lunch), await { chats.livePages?.value?.map { it.roomId }?.takeIf { lunch in it } })

        spaceRow().performLongClick()
        // The long press schedules the bottom sheet; idling the main looper lets that fragment
        // transaction run before the sheet is looked up by tag.
        ShadowLooper.idleMainLooper()
        val menu = drawer.childFragmentManager.findFragmentByTag("SPACE_SETTINGS_MENU") as SpaceSettingsMenuBottomSheet
        // The texts of each action button in the sheet, in layout order, flattened into one list.
        assertEquals(listOf("Add rooms", "Explore rooms", "Invite people", "Leave space", "Members", "Space settings"),
                (menu.views.root as ViewGroup).children.filterIsInstance<BottomSheetActionButton>().flatMap { texts(it) }.toList())
        menu.views.exploreRooms.performClick()
        // The tap is checked through the intent recorded on the application, not through a running
        // activity.
        assertEquals(SpaceExploreActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
    }

    @Test
    fun aSuggestedRoomsPreviewJoinsByTheButtonsFrameAndAKnockStaysAKnock() {
        val list = roomList()
        spaceRow().performClick()
        // Selecting the space replaces the room list fragment, so this waits for an instance other
        // than the one held before the tap.
        val inSpace = await { roomList().takeIf { it !== list } }
        val join = preview(inSpace, "Trail Talk").findViewById<ButtonStateView>(R.id.roomPreviewNoPreviewJoin)!!
        assertEquals(listOf("Join"), texts(join))
        join.performClick()
        // The join is confirmed from the synced room summary, not from the button.
        await { signedIn.session.getRoom(trail)?.roomSummary()?.takeIf { it.membership == Membership.JOIN } }

        val knock = preview(inSpace, "Secret Garden").findViewById<ButtonStateView>(R.id.roomPreviewNoPreviewRequestToJoin)!!
        assertEquals(listOf("Request to join"), texts(knock))
        knock.performClick()
        // Only KNOCK ends this wait; an invitation would leave it waiting.
        await { signedIn.session.getRoom(garden)?.roomSummary()?.takeIf { it.membership == Membership.KNOCK } }
    }

    @Test
    fun leavingTheSpaceHomeIsNarrowedToShowsAllRoomsUnderHomesTitle() {
        spaceRow().performClick()
        // While home is narrowed to the space, the home title shows the space's name.
        await { homeTitle().takeIf { it == "Hiking Club" } }
        spaceRow().performLongClick()
        ShadowLooper.idleMainLooper()
        (drawer.childFragmentManager.findFragmentByTag("SPACE_SETTINGS_MENU") as SpaceSettingsMenuBottomSheet).views.leaveSpace.performClick()
        // The leave screen is built from the intent that the menu tap recorded, and then its
        // button is pressed.
        val leave = Robolectric.buildActivity(SpaceLeaveAdvancedActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        leave.findViewById<View>(R.id.spaceLeaveButton)!!.performClick()
        // The leave screen finishing marks the leave as done.
        assertTrue(waitFor { leave.isFinishing })

        // The first block produces the value and the second decides when that value is returned.
        assertEquals("Rooms", await({ homeTitle() }) { it == "Rooms" })
        val chats = { roomList().roomListViewModel.sections.first { it.reorderTag == RoomListViewModel.CHATS }.livePages?.value?.map { it.roomId } }
        // Home again lists only lunch in chats, now that it is no longer narrowed to the space.
        assertEquals(listOf(lunch), await(chats) { it == listOf(lunch) })
    }

    /**
     * Null until the home detail fragment and its toolbar title exist.
     */
    private fun homeTitle() = home.supportFragmentManager.findFragmentById(R.id.homeDetailFragmentContainer)?.view?.findViewById<TextView>(R.id.groupToolbarTitleView)?.text?.toString()

    /** The preview that a tap on the suggested room [name] opens. */
    private fun preview(list: RoomListFragment, name: String): RoomPreviewActivity {
        // Taps the first laid-out row whose texts include name, then builds the preview from the
        // intent the tap recorded.
        await { laidOutRows(list.views.roomListView).firstOrNull { name in texts(it) } }.performClick()
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        return Robolectric.buildActivity(RoomPreviewActivity::class.java, opened).setup().get()
    }

    /**
     * Every drawer row checked before the match is cast to TextView, so a row of any other view
     * type ahead of it would throw.
     */
    private fun spaceRow() = await { laidOutRows(drawer.views.groupListView).firstOrNull { (it as TextView).text == "Hiking Club" } }

    /**
     * Takes the first room_id value from a JSON response and throws if there is none.
     */
    private fun roomId(answer: String) = Regex("\"room_id\"\\s*:\\s*\"([^\"]+)\"").find(answer)!!.groupValues[1]

    /**
     * Fragments one level down: the children of each top-level fragment in the home activity.
     */
    private fun fragments() = home.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }

    /**
     * Only a room list whose view exists counts, which skips instances that have no view.
     */
    private fun roomList() = await { fragments().filterIsInstance<RoomListFragment>().firstOrNull { it.view != null } }
}
