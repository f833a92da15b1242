/*
 * Creates a knock-only room as alice and points RoomPreviewViewModel, signed in as bob, at that
 * room's id alone. Each action is followed by waiting on the view state. After a knock or its
 * cancellation, bob's membership is then read back on the server through alice's client.
 */
package im.vector.app.features.roomdirectory.roompreview

import com.airbnb.mvrx.Success
import im.vector.app.features.roomdirectory.JoinState
import im.vector.app.features.settings.await
import im.vector.app.features.roomdirectory.membership
import im.vector.app.features.roomdirectory.signInThroughMatrix
import im.vector.stubs.StandInServer
import org.gallarel.android.sdk.internal.session.room.StandInClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A room seen from outside on the stand-in server: peeked, knocked on, the knock taken back; joining it without an invite fails. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RoomPreviewViewModelTest {
    private val server = StandInServer().start(0)

    @After
    fun tearDown() = server.stop()

    @Test
    fun aKnockRoomIsPeekedKnockedOnAndNotJoinedWithoutAnInvite() {
        server.createUser("alice", "secret")
        server.createUser("bob", "secret")
        val baseUrl = "http://127.0.0.1:${server.port()}/"
        val alice = StandInClient(baseUrl, "alice")
        val roomId = Regex("\"room_id\"\\s*:\\s*\"([^\"]+)\"")
                .find(alice.post("createRoom", """{"name":"Quiet corner",
                    "initial_state":[{"type":"m.room.join_rules","state_key":"","content":{"join_rule":"knock"}}]}"""))!!.groupValues[1]
        // Bob is not a member and only the room id is given, so the name and peeking state must
        // come from peeking.
        val viewModel = RoomPreviewViewModel(RoomPreviewViewState(roomId = roomId), signInThroughMatrix(baseUrl, "bob"))

        val peeked = viewModel.await { it.peekingState is Success }
        // FOUND together with the room's name shows that the peek reached the room's state.
        assertEquals(PeekingState.FOUND, peeked.peekingState())
        assertEquals("Quiet corner", peeked.roomName)

        // The string is the knock's reason. Success is judged twice: by the knocked flag in the
        // state, and by the membership "knock" on the server.
        viewModel.handle(`RoomPreviewAction$Knock`("Hello"))
        viewModel.await { it.knocked }
        assertEquals("knock", alice.membership(roomId, "@bob:localhost"))

        viewModel.handle(`RoomPreviewAction$CancelKnock`.INSTANCE)
        viewModel.await { !it.knocked }
        // Taking the knock back leaves bob with membership "leave", not with no membership at all.
        assertEquals("leave", alice.membership(roomId, "@bob:localhost"))

        // Without an invite, a room that asks for a knock cannot be joined.
        viewModel.handle(`RoomPreviewAction$Join`.INSTANCE)
        assertEquals(JoinState.JOINING_ERROR, viewModel.await { it.roomJoinState == JoinState.JOINING_ERROR }.roomJoinState)
    }
}
