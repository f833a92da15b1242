/*
 * Runs the room directory against a homeserver started per test: alice creates two public rooms
 * and one without a visibility, bob signs in, and RoomDirectoryViewModel lists the rooms, filters
 * them, and joins one. Each step is checked by waiting on the view state, and the join is checked
 * again on the server through alice's client. The two top-level helpers are also imported by the
 * room creation and room preview tests. signInThroughMatrix returns an opened Session. membership
 * reads one member state event over HTTP and takes the membership value out of the body with a
 * regex.
 */
package im.vector.app.features.roomdirectory

import android.net.Uri
import com.airbnb.mvrx.Mavericks
import im.vector.app.core.di.ContextHelper
import im.vector.app.features.settings.VectorPreferences
import im.vector.app.features.settings.await
import im.vector.stubs.StandInServer
import kotlinx.coroutines.runBlocking
import org.gallarel.android.sdk.api.Matrix
import org.gallarel.android.sdk.api.auth.data.HomeServerConnectionConfig
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.internal.session.room.StandInClient
import org.gallarel.android.sdk.internal.session.room.summary.testConfiguration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** [user] signed in on the stand-in server at [baseUrl] through Matrix, as the app signs in; the session is open. */
internal fun signInThroughMatrix(baseUrl: String, user: String): Session {
    // Mavericks is initialized before any view model is built.
    val app = RuntimeEnvironment.getApplication()
    Mavericks.initialize(app)
    // WorkManager refuses a second initialization in the same process. runCatching lets a later
    // call in the same process go on without failing.
    runCatching { androidx.work.WorkManager.initialize(app, androidx.work.Configuration.Builder().build()) }
    val auth = Matrix(app, testConfiguration()).authenticationService
    return runBlocking {
        // The login flow is fetched first so the wizard knows which homeserver to log in against.
        // The password matches the one every test gives createUser.
        auth.getLoginFlow(HomeServerConnectionConfig(Uri.parse(baseUrl)))
        auth.getLoginWizard().login(user, "secret", "Phone", null)
    }.apply { open() }
}

/** The membership of [userId] in [roomId], as the stand-in server's room state has it, read by this client. */
internal fun StandInClient.membership(roomId: String, userId: String): String? =
        Regex("\"membership\"\\s*:\\s*\"(\\w+)\"").find(http.newCall(okhttp3.Request.Builder()
                .url(baseUrl + "_matrix/client/v3/rooms/$roomId/state/m.room.member/$userId").build())
                .execute().use { it.body!!.string() })?.groupValues?.get(1)

/** The room directory on the stand-in server: the published rooms, a search among them, and joining one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RoomDirectoryViewModelTest {
    // JUnit builds a new instance for each test method, so each test gets its own server. Port 0
    // leaves the choice of port to the server, and the tests read it back through port().
    private val server = StandInServer().start(0)

    @After
    fun tearDown() = server.stop()

    @Test
    fun publishedRoomsAreListedSearchedAndJoined() {
        server.createUser("alice", "secret")
        server.createUser("bob", "secret")
        val baseUrl = "http://127.0.0.1:${server.port()}/"
        val alice = StandInClient(baseUrl, "alice")
        alice.post("createRoom", """{"visibility":"public","name":"Gardening club"}""")
        alice.post("createRoom", """{"visibility":"public","name":"Chess"}""")
        // With no visibility, createRoom leaves the room out of the public directory, so only the
        // first two rooms should be listed.
        alice.post("createRoom", """{"name":"Not published"}""")

        val app = RuntimeEnvironment.getApplication()
        val session = signInThroughMatrix(baseUrl, "bob")

        val viewModel = RoomDirectoryViewModel(PublicRoomsViewState(), VectorPreferences(app, null, null, null, null, null), session,
                ExplicitTermFilter(ContextHelper(app)))
        // The names are compared as a set, so the order in which the directory returns the two
        // rooms does not matter.
        assertEquals(setOf("Gardening club", "Chess"), viewModel.await { it.publicRooms.size == 2 }.publicRooms.map { it.name }.toSet())

        viewModel.handle(`RoomDirectoryAction$FilterWith`("chess"))
        // The test waits on both the filter and the count, so a state that already has the new
        // filter but still holds both rooms is not taken. The lowercase "chess" still finds
        // "Chess".
        val chess = viewModel.await { it.currentFilter == "chess" && it.publicRooms.size == 1 }.publicRooms.single()
        assertEquals("Chess", chess.name)

        viewModel.handle(`RoomDirectoryAction$JoinRoom`(chess))
        // The JOINED state is read from joinStates, which is keyed by the room id of the picked
        // room.
        assertEquals(JoinState.JOINED, viewModel.await { it.joinStates[chess.roomId] == JoinState.JOINED }.joinStates[chess.roomId])
        // The join is confirmed by alice's own read of the room state, so the check does not rely
        // only on bob's client. The server name here is localhost.
        assertEquals("join", alice.membership(chess.roomId, "@bob:localhost"))
    }
}
