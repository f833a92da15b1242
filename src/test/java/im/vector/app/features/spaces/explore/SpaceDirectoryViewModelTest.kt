package im.vector.app.features.spaces.explore

import android.os.Looper
import com.airbnb.mvrx.Success
import im.vector.app.features.settings.await
import im.vector.app.features.roomdirectory.membership
import im.vector.app.features.roomdirectory.signInThroughMatrix
import im.vector.stubs.StandInServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.gallarel.android.sdk.internal.session.room.StandInClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Exploring a space on the stand-in server: its rooms in the space's order, a filter, a room joined, a joined room opened. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SpaceDirectoryViewModelTest {
    /**
     * Port 0 lets the server pick a free port; the server is stopped after each test.
     */
    private val server = StandInServer().start(0)

    @After
    fun tearDown() = server.stop()

    private fun roomId(response: String) = Regex("\"room_id\"\\s*:\\s*\"([^\"]+)\"").find(response)!!.groupValues[1]

    @Test
    fun theRoomsOfASpaceAreFilteredJoinedAndOpened() {
        server.createUser("alice", "secret")
        server.createUser("bob", "secret")
        val baseUrl = "http://127.0.0.1:${server.port()}/"
        val alice = StandInClient(baseUrl, "alice")
        val cooking = roomId(alice.post("createRoom", """{"preset":"public_chat","name":"Cooking","topic":"Recipes"}"""))
        val chess = roomId(alice.post("createRoom", """{"preset":"public_chat","name":"Chess"}"""))
        // The order values put Chess ("a") ahead of Cooking ("b"), and only Chess is suggested.
        val space = roomId(alice.post("createRoom", """{"preset":"public_chat","name":"Club","creation_content":{"type":"m.space"},
            "initial_state":[{"type":"m.space.child","state_key":"$cooking","content":{"via":["localhost"],"order":"b"}},
                             {"type":"m.space.child","state_key":"$chess","content":{"via":["localhost"],"order":"a","suggested":true}}]}"""))

        // bob's session keeps syncing while the view model runs.
        val bob = signInThroughMatrix(baseUrl, "bob").apply { syncService().startSync(true) }
        val viewModel = SpaceDirectoryViewModel(SpaceDirectoryState(spaceId = space), bob)
        val loaded = viewModel.await { it.children is Success }
        assertEquals(listOf("Chess", "Cooking"), loaded.matchingChildren().map { it.summary.name })
        assertEquals(listOf(true, false), loaded.matchingChildren().map { it.suggested })

        // The filter is kept as typed, leading space included, yet it still matches Cooking
        // through its topic Recipes.
        viewModel.handle(SpaceDirectoryViewAction.FilterRooms(" recipe"))
        assertEquals(listOf(cooking), viewModel.await { it.currentFilter == " recipe" }.matchingChildren().map { it.summary.roomId })

        viewModel.handle(SpaceDirectoryViewAction.JoinOrOpen(cooking))
        viewModel.await { it.changeMembershipStates[cooking] is Success }
        // Read on the server through alice's client.
        assertEquals("join", alice.membership(cooking, "@bob:localhost"))

        // Once the room is known as joined, the same action opens it.
        val state = viewModel.await { cooking in it.joinedRoomIds }
        val events = mutableListOf<SpaceDirectoryViewEvents>()
        // Unconfined collection appends each event on the emitting thread without a dispatcher
        // hop.
        val collecting = CoroutineScope(Dispatchers.Unconfined).launch { viewModel.viewEvents.stream().collect { events += it } }
        viewModel.handle(SpaceDirectoryViewAction.JoinOrOpen(cooking))
        // Up to 500 rounds: the events list is checked first, then the test sleeps 10 ms and runs
        // pending main-looper tasks.
        repeat(500) {
            if (events.isNotEmpty()) return@repeat
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        collecting.cancel()
        assertEquals(true, cooking in state.joinedRoomIds)
        // Exactly one event, a NavigateToRoom for cooking, so the second action opened the room
        // instead of joining it again.
        assertEquals(listOf(SpaceDirectoryViewEvents.NavigateToRoom(cooking)), events)
        bob.syncService().stopSync()
    }
}
