/*
 * Tests CreateDirectRoomViewModel against the StandInServer with three users, acting as alice. The
 * RawService is a java.lang.reflect.Proxy that returns null for every call. The view model gets
 * the create-and-invite action for bob and carol, and the test waits for its state to reach
 * Success, which holds the new room id. Alice's own client then checks both invites, and checks
 * that the room has no encryption state event.
 */
package im.vector.app.features.createdirect

import com.airbnb.mvrx.Success
import im.vector.app.features.settings.await
import im.vector.app.features.roomdirectory.membership
import im.vector.app.features.roomdirectory.signInThroughMatrix
import im.vector.app.features.settings.VectorPreferences
import im.vector.stubs.StandInServer
import okhttp3.Request
import org.gallarel.android.sdk.api.raw.RawService
import org.gallarel.android.sdk.internal.session.room.StandInClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/** A direct room made on the stand-in server with the two users picked, both invited to it; without their devices it is not encrypted. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CreateDirectRoomViewModelTest {
    private val server = StandInServer().start(0)

    @After
    fun tearDown() = server.stop()

    @Test
    fun aDirectRoomIsMadeWithThePickedUsersInvited() {
        listOf("alice", "bob", "carol").forEach { server.createUser(it, "secret") }
        val baseUrl = "http://127.0.0.1:${server.port()}/"
        val session = signInThroughMatrix(baseUrl, "alice")
        // Every RawService call returns null, so the view model gets no well-known content from
        // it.
        val raw = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RawService::class.java)) { _, _, _ -> null } as RawService
        val viewModel = CreateDirectRoomViewModel(CreateDirectRoomViewState(), raw,
                VectorPreferences(RuntimeEnvironment.getApplication(), null, null, null, null, null), session)

        viewModel.handle(CreateDirectRoomAction.CreateRoomAndInviteSelectedUsers(setOf("@bob:localhost", "@carol:localhost")))
        // The Success value of createAndInviteState is the id of the room created.
        val roomId = viewModel.await { it.createAndInviteState is Success }.createAndInviteState()!!

        // A separate client for alice reads membership from the server, not from the session's
        // cache.
        val alice = StandInClient(baseUrl, "alice")
        assertEquals("invite", alice.membership(roomId, "@bob:localhost"))
        assertEquals("invite", alice.membership(roomId, "@carol:localhost"))
        // Neither has a device, so the room is not encrypted, though the homeserver leaves encryption on by default.
        assertEquals(404, alice.http.newCall(Request.Builder().url(baseUrl + "_matrix/client/v3/rooms/$roomId/state/m.room.encryption/").build()).execute().use { it.code })
    }
}
