package im.vector.app.features.roomdirectory

import android.net.Uri
import android.os.Looper
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.withState
import im.vector.app.core.di.Matching
import im.vector.app.features.settings.VectorPreferences
import im.vector.stubs.StandInServer
import kotlinx.coroutines.runBlocking
import org.gallarel.android.sdk.api.Matrix
import org.gallarel.android.sdk.api.MatrixConfiguration
import org.gallarel.android.sdk.api.SyncConfig
import org.gallarel.android.sdk.api.auth.data.HomeServerConnectionConfig
import org.gallarel.android.sdk.api.provider.RoomDisplayNameFallbackProvider
import org.gallarel.android.sdk.internal.session.room.StandInClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The room directory on the stand-in server: the published rooms, a search among them, and joining one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RoomDirectoryViewModelTest {
    private val server = StandInServer().start(0)

    @After
    fun tearDown() = server.stop()

    private fun RoomDirectoryViewModel.await(check: (PublicRoomsViewState) -> Boolean): PublicRoomsViewState {
        repeat(1000) {
            val state = withState(this) { it }
            if (check(state)) return state
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return withState(this) { it }
    }

    @Test
    fun publishedRoomsAreListedSearchedAndJoined() {
        server.createUser("alice", "secret")
        server.createUser("bob", "secret")
        val baseUrl = "http://127.0.0.1:${server.port()}/"
        val alice = StandInClient(baseUrl, "alice")
        alice.post("createRoom", """{"visibility":"public","name":"Gardening club"}""")
        alice.post("createRoom", """{"visibility":"public","name":"Chess"}""")
        alice.post("createRoom", """{"name":"Not published"}""")

        val app = RuntimeEnvironment.getApplication()
        Mavericks.initialize(app)
        runCatching { androidx.work.WorkManager.initialize(app, androidx.work.Configuration.Builder().build()) }
        val fallback = object : RoomDisplayNameFallbackProvider {
            override fun excludedUserIds(roomId: String) = emptyList<String>()
        }
        val auth = Matrix(app, MatrixConfiguration("test", null, fallback, false, emptyList(), SyncConfig(), null)).authenticationService
        val session = runBlocking {
            auth.getLoginFlow(HomeServerConnectionConfig(Uri.parse(baseUrl)))
            auth.getLoginWizard().login("bob", "secret", "Phone", null)
        }
        session.open()

        val viewModel = RoomDirectoryViewModel(PublicRoomsViewState(), VectorPreferences(app, null, null, null, null, null), session,
                ExplicitTermFilter(Matching(app)))
        assertEquals(setOf("Gardening club", "Chess"), viewModel.await { it.publicRooms.size == 2 }.publicRooms.map { it.name }.toSet())

        viewModel.handle(`RoomDirectoryAction$FilterWith`("chess"))
        val chess = viewModel.await { it.currentFilter == "chess" && it.publicRooms.size == 1 }.publicRooms.single()
        assertEquals("Chess", chess.name)

        viewModel.handle(`RoomDirectoryAction$JoinRoom`(chess))
        assertEquals(JoinState.JOINED, viewModel.await { it.joinStates[chess.roomId] == JoinState.JOINED }.joinStates[chess.roomId])
        assertEquals("join", Regex("\"membership\"\\s*:\\s*\"(\\w+)\"").find(
                StandInClient(baseUrl, "bob").http.newCall(okhttp3.Request.Builder()
                        .url(baseUrl + "_matrix/client/v3/rooms/${chess.roomId}/state/m.room.member/@bob:localhost").build())
                        .execute().use { it.body!!.string() })?.groupValues?.get(1))
    }
}
