package im.vector.app.features.spaces.manage

import android.os.Looper
import com.airbnb.mvrx.Success
import im.vector.app.features.settings.await
import im.vector.app.features.roomdirectory.signInThroughMatrix
import im.vector.stubs.StandInServer
import kotlinx.coroutines.runBlocking
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.internal.session.room.StandInClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The admin of a space on the stand-in server marks a room of it as suggested, takes one out, and adds another. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SpaceManageRoomsViewModelTest {
    private val server = StandInServer().start(0)
    /**
     * These fields are filled in setUp and then used by both tests and by tearDown.
     */
    private lateinit var alice: Session
    private lateinit var space: String
    private lateinit var cooking: String
    private lateinit var chess: String
    /**
     * Joined by alice but left out of the space, so it is the only room that can be added.
     */
    private lateinit var garden: String

    private fun roomId(response: String) = Regex("\"room_id\"\\s*:\\s*\"([^\"]+)\"").find(response)!!.groupValues[1]

    @Before
    fun setUp() {
        server.createUser("alice", "secret")
        val baseUrl = "http://127.0.0.1:${server.port()}/"
        val client = StandInClient(baseUrl, "alice")
        // alice creates, and so joins, all four rooms through the raw client before her session
        // signs in.
        cooking = roomId(client.post("createRoom", """{"preset":"public_chat","name":"Cooking"}"""))
        chess = roomId(client.post("createRoom", """{"preset":"public_chat","name":"Chess"}"""))
        garden = roomId(client.post("createRoom", """{"preset":"public_chat","name":"Garden"}"""))
        space = roomId(client.post("createRoom", """{"preset":"public_chat","name":"Club","creation_content":{"type":"m.space"},
            "initial_state":[{"type":"m.space.child","state_key":"$cooking","content":{"via":["localhost"]}},
                             {"type":"m.space.child","state_key":"$chess","content":{"via":["localhost"]}}]}"""))
        alice = signInThroughMatrix(baseUrl, "alice").apply { syncService().startSync(true) }
        // Polls until the session knows all four rooms, for up to 500 rounds of a 10 ms sleep and
        // a main-looper idle.
        repeat(500) {
            if (listOf(space, cooking, chess, garden).all { alice.roomService().getRoom(it) != null }) return@repeat
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @After
    fun tearDown() {
        alice.syncService().stopSync()
        server.stop()
    }

    /**
     * Asks the server for the space's current children, blocking the test thread.
     */
    private fun children() = runBlocking { alice.spaceService().querySpaceChildren(space).children }

    @Test
    fun aRoomIsMarkedAsSuggestedAndAnotherTakenOutOfTheSpace() {
        val viewModel = SpaceManageRoomsViewModel(SpaceManageRoomViewState(spaceId = space), alice)
        viewModel.await { it.childrenInfo()?.children?.size == 2 }

        // The bulk action applies only to the rooms selected beforehand.
        viewModel.handle(SpaceManageRoomViewAction.ToggleSelection(chess))
        viewModel.handle(SpaceManageRoomViewAction.MarkAllAsSuggested(true))
        // Waits both for the action to succeed and for the selection to be cleared.
        viewModel.await { it.actionState is Success && it.selectedRooms.isEmpty() }
        // cooking stays unsuggested; only chess has changed to true.
        assertEquals(mapOf(cooking to false, chess to true), children().associate { it.summary.roomId to it.suggested })

        viewModel.handle(SpaceManageRoomViewAction.ToggleSelection(cooking))
        viewModel.handle(SpaceManageRoomViewAction.BulkRemove)
        // The state is awaited at one child, and cooking's removal is then confirmed on the server
        // as well.
        assertEquals(listOf(chess), viewModel.await { it.childrenInfo()?.children?.size == 1 }.childrenInfo()?.children?.map { it.summary.roomId })
        assertEquals(listOf(chess), children().map { it.summary.roomId })
    }

    @Test
    fun onlyJoinedRoomsOutsideTheSpaceCanBeAddedToIt() {
        val viewModel = SpaceAddRoomsViewModel(SpaceAddRoomsState(spaceId = space), alice)
        // Candidates are alice's joined rooms that are not already in the space, which here is
        // only garden.
        assertEquals(listOf(garden), viewModel.await { it.candidates.isNotEmpty() }.candidates.map { it.roomId })

        viewModel.handle(SpaceAddRoomActions.ToggleSelection(garden))
        viewModel.handle(SpaceAddRoomActions.Save)
        viewModel.await { it.isSaving is Success }
        // After the save the space holds all three rooms.
        assertEquals(setOf(cooking, chess, garden), children().map { it.summary.roomId }.toSet())
    }
}
