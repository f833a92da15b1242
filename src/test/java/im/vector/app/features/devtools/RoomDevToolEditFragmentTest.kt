/*
 * Checks that editing a state event in the room dev tools reaches the server. The test creates the
 * room through a separate client and lets the app session sync until it knows the room. It then
 * opens the dev tools with the room id and passes actions into the current fragment until the
 * editor is shown. It sets the editor's JSON and clicks to send, then polls the room's state
 * endpoint through the separate client until the new topic appears.
 */
package im.vector.app.features.devtools

import android.content.Intent
import android.widget.LinearLayout
import com.airbnb.mvrx.Mavericks
import im.vector.app.features.settings.SignedInGraph
import im.vector.app.features.settings.await
import im.vector.stubs.StandInServer
import im.voyage.app.R
import okhttp3.Request
import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.internal.session.room.StandInClient
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The room dev tools edit a state event's content and send it: the stand-in server then holds the edited state. */
@RunWith(RobolectricTestRunner::class)
class RoomDevToolEditFragmentTest {
    private val server = StandInServer().start(0)

    @After
    fun stop() = server.stop()

    @Test
    fun anEditedTopicIsSentAsTheRoomsState() {
        server.createUser("alice", "secret")
        val alice = StandInClient("http://127.0.0.1:${server.port()}/", "alice")
        val roomId = alice.createPublicRoom()
        val signedIn = SignedInGraph(server)
        signedIn.session.apply { open(); syncService().startSync(true) }
        await { signedIn.session.roomService().getRoom(roomId)?.roomSummary() }
        // This event is built by the test rather than fetched: it only picks the event to show,
        // and the editor's text is replaced before anything is sent.
        val topic = Event(type = "m.room.topic", stateKey = "", content = mapOf("topic" to "Old topic"))

        val intent = Intent(RuntimeEnvironment.getApplication(), RoomDevToolActivity::class.java).putExtra(Mavericks.KEY_ARG, roomId)
        val activity = Robolectric.buildActivity(RoomDevToolActivity::class.java, intent).setup().get()
        fun screen() = activity.supportFragmentManager.findFragmentById(R.id.simpleFragmentContainer)
        await { screen() as? RoomDevToolFragment }.processAction(RoomDevToolViewModel.EXPLORE_ROOM_STATE)
        await { screen() as? RoomDevToolStateEventListFragment }.run {
            // Shows the topic event, then the edit menu action opens the editor for it.
            processAction(`RoomDevToolAction$ShowStateEvent`(topic, false))
            processAction(RoomDevToolViewModel.MENU_EDIT)
        }
        val editor = await { screen() as? RoomDevToolEditFragment }
        // The content is replaced with the new topic in JSON, and the first child of the editor's
        // root LinearLayout is the view clicked to send it.
        editor.views.editText.setText("""{"topic":"New topic"}""")
        (editor.requireView() as LinearLayout).getChildAt(0).performClick()

        await {
            // alice.baseUrl was given with a trailing slash, so the path is appended directly.
            val request = Request.Builder().url(alice.baseUrl + "_matrix/client/v3/rooms/$roomId/state").build()
            // await retries until the state body contains the new topic, which also gives the send
            // time to arrive.
            alice.http.newCall(request).execute().use { it.body!!.string() }.takeIf { it.contains("\"topic\":\"New topic\"") }
        }
        signedIn.session.syncService().stopSync()
    }
}
