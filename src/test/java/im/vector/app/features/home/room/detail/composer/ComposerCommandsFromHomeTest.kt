/*
 * Robolectric tests that run the whole app through startApp against a StandInServer, with alice
 * signed in and syncing and a room named Lunch she created. StandInClient calls the client API
 * directly, both to set up state as alice or bob and to check the server afterwards. The send
 * helper taps Lunch on the home list, builds the started RoomDetailActivity by hand, and types and
 * sends a command in its composer. Fields initialize in declaration order: server and users,
 * alice's client, Lunch, the signed-in syncing session, then the app; stop ends sync before the
 * server.
 */
package im.vector.app.features.home.room.detail.composer

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.google.android.material.appbar.MaterialToolbar
import androidx.recyclerview.widget.RecyclerView
import im.vector.app.features.home.HomeActivity
import im.vector.app.features.home.room.detail.RoomDetailActivity
import im.vector.app.features.home.room.list.RoomListFragment
import im.vector.app.features.home.room.list.RoomListViewModel
import im.vector.app.features.roomdirectory.membership
import im.vector.app.features.settings.SignedInGraph
import im.vector.app.features.settings.await
import im.vector.app.features.settings.laidOutRows
import im.vector.app.features.settings.texts
import im.vector.app.features.spaces.SpaceListFragment
import im.vector.app.startApp
import im.vector.stubs.StandInServer
import im.voyage.app.R
import okhttp3.Request
import org.gallarel.android.sdk.internal.session.room.StandInClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Commands sent from a room opened on the home list: `/watch` with a room's address makes the
 * drawer's Watched rooms filter list that room, which the user has not joined; `/invite` with an
 * e-mail address invites it through the identity server that the homeserver's well-known file names,
 * right after sign-in: the account bound to it, or else a third-party invite; `s/old/new/` corrects
 * the last message with the new text as typed.
 */
@RunWith(RobolectricTestRunner::class)
class ComposerCommandsFromHomeTest {
    /**
     * Starts on port 0 and reads the chosen port back through port(); both users get the password
     * the tests later use for auth.
     */
    private val server = StandInServer().start(0).apply { createUser("alice", "secret"); createUser("bob", "secret") }
    private val alice = StandInClient("http://127.0.0.1:${server.port()}/", "alice")
    /**
     * Lunch exists before sign-in, so alice's first sync already brings it.
     */
    private val lunch = roomId(alice.post("createRoom", """{"name":"Lunch"}"""))
    private val signedIn = SignedInGraph(server).apply { session.open(); session.syncService().startSync(true) }
    private val home = startApp() as HomeActivity

    @After
    fun stop() {
        signedIn.session.syncService().stopSync()
        server.stop()
    }

    /** Opens Lunch from the home list and sends [command] from its composer, which it gives. */
    private fun send(command: String): PlainTextComposerLayout {
        // Waits until a laid-out home row mentions Lunch, then taps it.
        await { laidOutRows((home.findViewById<View>(R.id.roomListView) as RecyclerView)).firstOrNull { "Lunch" in texts(it) } }.performClick()
        // Robolectric records started activities without launching them, so the recorded intent is
        // built into an activity here.
        val room = Robolectric.buildActivity(RoomDetailActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        // The cast to a nullable type lets await keep polling until the composer is inflated.
        val composer = await { room.findViewById<View>(R.id.composerLayout) as PlainTextComposerLayout? }
        composer.editText.setText(command)
        composer.views.sendButton.performClick()
        return composer
    }

    @Test
    fun aRoomWatchedByItsAddressIsListedUnderWatchedRoomsAndOpensToBeReadAndJoined() {
        val bob = StandInClient(alice.baseUrl, "bob")
        // A public room with alias trail and world-readable history, so alice can read it without
        // joining.
        val trail = roomId(bob.post("createRoom", """{"preset":"public_chat","name":"Trail Talk","topic":"Hikes","room_alias_name":"trail",
            "initial_state":[{"type":"m.room.history_visibility","state_key":"","content":{"history_visibility":"world_readable"}}]}"""))
        // This message is what the preview must show later.
        bob.post("rooms/$trail/send/m.room.message", """{"msgtype":"m.text","body":"Up the ridge at nine"}""")
        send("/watch #trail:localhost")

        // A lambda so each await reads the fragments anew, since the drawer and room list attach
        // later.
        val fragments = { home.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments } }
        val drawer = await { fragments().filterIsInstance<SpaceListFragment>().firstOrNull() }
        // The count in the label checks that exactly one room is watched.
        await { laidOutRows(drawer.views.groupListView).firstOrNull { (it as TextView).text == "Watched rooms (1)" } }.performClick()
        val chats = await { fragments().filterIsInstance<RoomListFragment>().firstOrNull() }.roomListViewModel.sections.first { it.reorderTag == RoomListViewModel.CHATS }
        // Waits until the chats section lists trail and nothing else.
        await { chats.livePages?.value?.map { it.roomId }?.takeIf { it == listOf(trail) } }

        // Tapped, it shows as a room one is not in: its name, topic and messages, with a way to join it.
        await { laidOutRows((home.findViewById<View>(R.id.roomListView) as RecyclerView)).firstOrNull { "Trail Talk" in texts(it) } }.performClick()
        // Unlike in send, the started intent is awaited, since the tap may not have started it
        // yet.
        val room = Robolectric.buildActivity(RoomDetailActivity::class.java, await { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }).setup().get()
        val timeline = room.findViewById<View>(R.id.timelineRecyclerView) as RecyclerView
        await { laidOutRows(timeline).firstOrNull { "Up the ridge at nine" in texts(it) } }
        assertFalse(room.findViewById<View>(R.id.roomNotFound)!!.isVisible)
        assertEquals(listOf("Trail Talk", "Hikes"), (room.findViewById<View>(R.id.roomToolbar) as MaterialToolbar).let { listOf(it.title, it.subtitle).map(Any?::toString) })
        room.findViewById<View>(R.id.roomPreviewJoinButton)!!.performClick()
        // The join is checked from bob's side, on the server.
        await { bob.membership(trail, alice.userId)?.takeIf { it == "join" } }
    }

    @Test
    fun invitesByEmailRightAfterSignInGoThroughTheWellKnownIdentityServer() {
        // bob@example.org is on bob's account, so the identity server finds it; nobody@example.net is no one's.
        val bob = StandInClient(alice.baseUrl, "bob")
        val sid = Regex("\"sid\"\\s*:\\s*\"([^\"]+)\"").find(bob.post("account/3pid/email/requestToken",
                """{"email":"bob@example.org","client_secret":"s3cret","send_attempt":1}"""))!!.groupValues[1]
        // Binds the address to bob's account, authenticating with his password.
        bob.post("account/3pid/add", """{"sid":"$sid","client_secret":"s3cret","auth":{"type":"m.login.password",""" +
                """"identifier":{"type":"m.id.user","user":"bob"},"password":"secret"}}""")
        val composer = send("/invite bob@example.org")
        // Waits until the server reports bob's membership in Lunch as invite.
        assertEquals("invite", await({ alice.membership(lunch, "@bob:localhost") }) { it == "invite" })
        // The same composer stays open, so the second command is typed straight into it.
        composer.editText.setText("/invite nobody@example.net")
        composer.views.sendButton.performClick()
        // An address bound to no one can only become a third-party invite, which shows in Lunch's
        // state with the address as the event gives it.
        await {
            alice.http.newCall(Request.Builder().url(alice.baseUrl + "_matrix/client/v3/rooms/$lunch/state").build()).execute()
                    .use { it.body!!.string() }.takeIf { "\"m.room.third_party_invite\"" in it && "n...@example.net" in it }
        }
    }

    @Test
    fun aCorrectionOfTheLastMessageTakesItsNewTextAsTyped() {
        val sent = alice.post("rooms/$lunch/send/m.room.message", """{"msgtype":"m.text","body":"Lunch is 5 euros"}""")
        // The event id, parsed from the send reply, is what the session must see as the room's
        // latest message.
        val eventId = Regex("\"event_id\"\\s*:\\s*\"([^\"]+)\"").find(sent)!!.groupValues[1]
        // Waits until the synced session sees this event as the latest, so the correction has it
        // to target.
        await { signedIn.session.roomService().getRoom(lunch)?.roomSummary()?.latestPreviewableEventId?.takeIf { it == eventId } }
        // The escaped dollar makes the typed text literally $5, not a Kotlin template.
        send("s/5 euros/\$5/")
        // Replacing 5 euros with $5 turns Lunch is 5 euros into Lunch is $5, which must appear
        // among the room's messages read backwards from the end.
        await {
            alice.http.newCall(Request.Builder().url(alice.baseUrl + "_matrix/client/v3/rooms/$lunch/messages?dir=b").build()).execute()
                    .use { it.body!!.string() }.takeIf { "\"Lunch is \$5\"" in it }
        }
    }

    /**
     * Takes room_id from a createRoom reply; !! throws if it is absent.
     */
    private fun roomId(answer: String) = Regex("\"room_id\"\\s*:\\s*\"([^\"]+)\"").find(answer)!!.groupValues[1]
}
