/*
 * Checks two slash commands typed in a room's composer. The room is created by a separate client,
 * and the app session syncs until it knows the room. Developer mode is switched on, and the room
 * screen is built from an intent holding TimelineArgs. Each command's started activity is captured
 * from Robolectric's record of started activities. The dev tools screen is then built from the
 * recorded intent, and its state explorer's rows are read from the Epoxy models. The /whois intent
 * is checked by its class name and args alone.
 */
package im.vector.app.features.devtools

import android.content.Intent
import androidx.preference.PreferenceManager
import com.airbnb.mvrx.Mavericks
import im.vector.app.features.home.room.detail.RoomDetailActivity
import im.vector.app.features.home.room.detail.TimelineArgs
import im.vector.app.features.home.room.detail.TimelineFragment
import im.vector.app.features.home.room.detail.composer.MessageComposerFragment
import im.vector.app.features.roommemberprofile.RoomMemberProfileActivity
import im.vector.app.features.roommemberprofile.RoomMemberProfileArgs
import im.vector.app.features.signout.soft.epoxy.LoginRedButtonItem_
import im.vector.app.features.settings.SignedInGraph
import im.vector.app.features.settings.VectorPreferences
import im.vector.app.features.settings.await
import im.vector.stubs.StandInServer
import im.voyage.app.R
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

/**
 * In developer mode, `/devtools` in a room's composer opens the room's dev tools, whose explorer lists the room's state;
 * `/whois` opens the member's profile.
 */
@RunWith(RobolectricTestRunner::class)
class RoomDevToolActivityTest {
    private val server = StandInServer().start(0)

    @After
    fun stop() = server.stop()

    @Test
    fun theDevtoolsCommandOpensTheRoomsStateExplorerAndWhoisTheProfile() {
        server.createUser("alice", "secret")
        // The room comes from a client outside the app, so the app session has to sync before it
        // knows the room.
        val alice = StandInClient("http://127.0.0.1:${server.port()}/", "alice")
        val roomId = alice.createPublicRoom()
        val app = RuntimeEnvironment.getApplication()
        // commit() writes synchronously, so developer mode is on before the room screen is built.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(VectorPreferences.SETTINGS_DEVELOPER_MODE_PREFERENCE_KEY, true).commit()
        val signedIn = SignedInGraph(server)
        signedIn.session.apply { open(); syncService().startSync(true) }
        // Waits for the room summary, since the room screen is opened only once the session has
        // the room.
        await { signedIn.session.roomService().getRoom(roomId)?.roomSummary() }
        val intent = Intent(app, RoomDetailActivity::class.java).putExtra(Mavericks.KEY_ARG, TimelineArgs(roomId))
        val room = Robolectric.buildActivity(RoomDetailActivity::class.java, intent).setup().get()
        // The composer is a child of the timeline fragment, inside its composerContainer, so the
        // test waits for both.
        val composer = await {
            room.supportFragmentManager.fragments.filterIsInstance<TimelineFragment>().firstOrNull()
                    ?.childFragmentManager?.findFragmentById(R.id.composerContainer) as? MessageComposerFragment
        }

        composer.sendTextMessage("/devtools", null)
        // nextStartedActivity returns the intent Robolectric recorded without launching it; the
        // test builds the activity from that intent itself.
        val opened = await { shadowOf(app).nextStartedActivity }
        // The dev tools get the room id as a plain string under the Mavericks argument key.
        assertEquals(roomId, opened.getStringExtra(Mavericks.KEY_ARG))
        val devTools = Robolectric.buildActivity(RoomDevToolActivity::class.java, opened).setup().get()
        // The container is read again on each call, because each action replaces the fragment
        // inside it.
        fun screen() = devTools.supportFragmentManager.findFragmentById(R.id.simpleFragmentContainer)
        await { screen() as? RoomDevToolFragment }.processAction(RoomDevToolViewModel.EXPLORE_ROOM_STATE)
        val explorer = await { screen() as? RoomDevToolStateEventListFragment }
        // Waits until the explorer shows at least one row; each row's text is the event type
        // followed by its count in brackets.
        val rows = await { explorer.epoxyController.adapter.copyOfModels.filterIsInstance<LoginRedButtonItem_>().map { it.text }.takeIf { it.isNotEmpty() } }
        assertTrue(rows.toString(), "m.room.create (1)" in rows && "m.room.join_rules (1)" in rows)

        composer.sendTextMessage("/whois @alice:localhost", null)
        val profile = await { shadowOf(app).nextStartedActivity }
        assertEquals(RoomMemberProfileActivity::class.java.name, profile.component?.className)
        // The profile's args pair the typed user id with this room's id.
        assertEquals(RoomMemberProfileArgs("@alice:localhost", roomId), profile.getSerializableExtra(Mavericks.KEY_ARG))
        signedIn.session.syncService().stopSync()
    }
}
