package im.vector.app.features.spaces.leave

import android.os.Looper
import com.airbnb.mvrx.Success
import im.vector.app.SpaceStateHandler
import im.vector.app.features.settings.await
import im.vector.app.features.roomdirectory.membership
import im.vector.app.features.roomdirectory.signInThroughMatrix
import im.vector.stubs.StandInServer
import kotlinx.coroutines.runBlocking
import org.gallarel.android.sdk.api.session.room.model.Membership
import org.gallarel.android.sdk.internal.session.room.StandInClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Leaving a space on the stand-in server with one of its two joined rooms picked; the current space goes back to home. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SpaceLeaveAdvancedViewModelTest {
    private val server = StandInServer().start(0)

    @After
    fun tearDown() = server.stop()

    private fun roomId(response: String) = Regex("\"room_id\"\\s*:\\s*\"([^\"]+)\"").find(response)!!.groupValues[1]

    @Test
    fun theSpaceIsLeftWithThePickedRoomOnlyAndStopsBeingTheCurrentSpace() {
        server.createUser("alice", "secret")
        server.createUser("bob", "secret")
        val baseUrl = "http://127.0.0.1:${server.port()}/"
        val alice = StandInClient(baseUrl, "alice")
        val cooking = roomId(alice.post("createRoom", """{"preset":"public_chat","name":"Cooking"}"""))
        val baking = roomId(alice.post("createRoom", """{"preset":"public_chat","name":"Baking"}"""))
        val space = roomId(alice.post("createRoom", """{"preset":"public_chat","name":"Food","creation_content":{"type":"m.space"},
            "initial_state":[{"type":"m.space.child","state_key":"$cooking","content":{"via":["localhost"]}},
                             {"type":"m.space.child","state_key":"$baking","content":{"via":["localhost"]}}]}"""))

        val bob = signInThroughMatrix(baseUrl, "bob")
        bob.syncService().startSync(true)
        // The joins go straight through bob's room service, before the view model exists.
        runBlocking { listOf(space, cooking, baking).forEach { bob.roomService().joinRoom(it) } }
        // Waits until sync reports bob as joined in the space, for up to 500 rounds of a 10 ms
        // sleep and a main-looper idle.
        repeat(500) {
            if (bob.roomService().getRoomSummary(space)?.membership == Membership.JOIN) return@repeat
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Holds the current space id; getCurrentSpace resolves it through bob's room service.
        val spaceState = object : SpaceStateHandler {
            var current: String? = space
            override fun getCurrentSpace() = current?.let { bob.roomService().getRoomSummary(it) }
            override fun setCurrentSpace(spaceId: String?) {
                current = spaceId
            }
        }

        val viewModel = SpaceLeaveAdvancedViewModel(SpaceLeaveAdvanceViewState(spaceId = space), bob, spaceState)
        // Both children have to be listed before any room is picked.
        assertEquals(setOf(cooking, baking), viewModel.await { it.allChildren.size == 2 }.allChildren.map { it.roomId }.toSet())
        // Only cooking is picked, so baking has to stay joined.
        viewModel.handle(SpaceLeaveAdvanceViewAction.ToggleSelection(cooking))
        viewModel.handle(SpaceLeaveAdvanceViewAction.DoLeave)
        // Sync is stopped only after the leave has succeeded.
        viewModel.await { it.leaveState is Success }
        bob.syncService().stopSync()

        assertEquals("leave", alice.membership(space, "@bob:localhost"))
        assertEquals("leave", alice.membership(cooking, "@bob:localhost"))
        assertEquals("join", alice.membership(baking, "@bob:localhost"))
        // Leaving the current space sets it back to null, which is home.
        assertNull(spaceState.current)
    }
}
