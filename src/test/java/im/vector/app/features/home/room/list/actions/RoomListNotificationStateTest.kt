/*
 * Signs the app in against a server with Alice, opens the home activity, finds the room list
 * fragment, then stops the sync before changing the room's notifications. choose opens the room's
 * quick-actions sheet, lays out its rows at a fixed size and taps the row whose text is the given
 * string. serverRules reads Alice's push rules straight from the server and counts, in the
 * override and room kinds, the rules whose id is the room id. Mute must leave exactly one override
 * rule; mentions only must then leave one room rule and no override.
 */
package im.vector.app.features.home.room.list.actions

import android.view.View
import android.widget.TextView
import androidx.core.view.children
import im.vector.app.features.home.HomeActivity
import im.vector.app.features.home.room.list.RoomListFragment
import im.vector.app.features.settings.SignedInGraph
import im.vector.app.features.settings.await
import im.vector.stubs.StandInServer
import im.voyage.app.R
import okhttp3.Request
import org.gallarel.android.sdk.api.session.getRoom
import org.gallarel.android.sdk.api.session.sync.SyncState
import org.gallarel.android.sdk.internal.session.room.StandInClient
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * A room's notifications chosen from the room list's long-press sheet reach the server's push rules,
 * also while the sync has not yet brought back the app's last change (here: never, as it is stopped).
 */
@RunWith(RobolectricTestRunner::class)
class RoomListNotificationStateTest {
    /**
     * The user is created as the server starts, before any client logs in.
     */
    private val server = StandInServer().start(0).apply { createUser("alice", "secret") }

    @After
    fun stop() = server.stop()

    @Test
    fun mutedThenMentionsOnlyFromTheSheetLeavesOnlyTheRoomRule() {
        val alice = StandInClient("http://127.0.0.1:${server.port()}/", "alice")
        val roomId = alice.createPublicRoom()
        val signedIn = SignedInGraph(server)
        signedIn.session.apply { open(); syncService().startSync(true) }
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val summary = await { signedIn.session.getRoom(roomId)?.roomSummary() }
        // Waits until the room list fragment is attached, as a child fragment of one of the
        // activity's fragments.
        val list = await { home.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<RoomListFragment>().firstOrNull() }
        fun choose(title: Int) {
            // Opens the sheet as a long press would, with the summary read after the first sync.
            list.onRoomLongClicked(summary)
            ShadowLooper.idleMainLooper()
            val sheet = list.childFragmentManager.findFragmentByTag("RoomListQuickActionsBottomSheet") as RoomListQuickActionsBottomSheet
            val rows = sheet.views.bottomSheetRecyclerView.apply {
                // Measured 1080 px wide and up to 4000 px tall and then laid out, so the
                // RecyclerView has its rows as children for the search below.
                measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
                layout(0, 0, 1080, measuredHeight)
            }
            // Each row is taken to be a TextView; the one whose text equals the string resource is
            // tapped.
            rows.children.first { (it as TextView).text == home.getString(title) }.performClick()
            // Runs pending main-looper work after the tap.
            ShadowLooper.idleMainLooper()
        }
        fun serverRules(): String {
            val request = Request.Builder().url(alice.baseUrl + "_matrix/client/v3/pushrules/").build()
            val global = JSONObject(alice.http.newCall(request).execute().use { it.body!!.string() }).getJSONObject("global")
            // Gives text such as "override:1 room:0": for each kind, how many rules carry the room
            // id as rule_id.
            return listOf("override", "room").joinToString(" ") { kind ->
                val rules = global.getJSONArray(kind)
                "$kind:" + (0 until rules.length()).count { rules.getJSONObject(it).getString("rule_id") == roomId }
            }
        }

        signedIn.session.syncService().stopSync()
        // A new account data event is put on the server right after the stop, before waiting for
        // the sync to reach Killed.
        alice.putAt("user/${alice.userId}/account_data/im.test.wake", "{}")
        // Waits until the sync state is Killed, so no later sync can bring the choices below back
        // to the app.
        await { signedIn.session.syncService().getSyncState() as? SyncState.Killed }
        choose(R.string.room_list_quick_actions_notifications_mute)
        // Muting shows on the server as one override rule for the room and no room rule.
        await({ serverRules() }) { it == "override:1 room:0" }
        choose(R.string.room_list_quick_actions_notifications_mentions)
        // Mentions only must remove that override and add one room rule; await hands back its last
        // reading, so assertEquals shows it if the wait ran out.
        assertEquals("override:0 room:1", await({ serverRules() }) { it == "override:0 room:1" })
    }
}
