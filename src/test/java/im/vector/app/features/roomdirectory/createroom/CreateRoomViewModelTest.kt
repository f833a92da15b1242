/*
 * Creates a space as alice on a fresh server, signs alice in with sync running, and waits until
 * the space has synced. It then drives CreateRoomViewModel with that space as the current one and
 * creates a public room. The checks are that the new room becomes the space's only child under its
 * trimmed name, and that it is published in the room directory.
 */
package im.vector.app.features.roomdirectory.createroom

import android.os.Looper
import com.airbnb.mvrx.Success
import im.vector.app.SpaceStateHandler
import im.vector.app.features.settings.await
import im.vector.app.features.roomdirectory.signInThroughMatrix
import im.vector.app.features.settings.VectorPreferences
import im.vector.stubs.StandInServer
import kotlinx.coroutines.runBlocking
import org.gallarel.android.sdk.api.raw.RawService
import org.gallarel.android.sdk.api.session.room.model.RoomDirectoryVisibility
import org.gallarel.android.sdk.internal.session.room.StandInClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/** A public room created on the stand-in server while a space is the current one: it is listed in the directory and becomes a room of the space. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CreateRoomViewModelTest {
    private val server = StandInServer().start(0)

    @After
    fun tearDown() = server.stop()

    @Test
    fun aPublicRoomIsCreatedInTheCurrentSpace() {
        server.createUser("alice", "secret")
        val baseUrl = "http://127.0.0.1:${server.port()}/"
        // The space's room id is taken from alice's raw createRoom response. The creation type
        // m.space makes the room a space. The !! fails the test if the response holds no room_id.
        val space = Regex("\"room_id\"\\s*:\\s*\"([^\"]+)\"").find(StandInClient(baseUrl, "alice")
                .post("createRoom", """{"name":"Club","creation_content":{"type":"m.space"}}"""))!!.groupValues[1]
        val session = signInThroughMatrix(baseUrl, "alice").apply { syncService().startSync(true) }
        // Gives sync time to bring the space in. Each of the 500 rounds checks for the room; a
        // round that does not find it sleeps 10 ms and runs the main looper's pending work.
        repeat(500) {
            if (session.roomService().getRoom(space) != null) return@repeat
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The current space is read live from the session's summary of the space created above.
        val currentSpace = object : SpaceStateHandler {
            override fun getCurrentSpace() = session.roomService().getRoomSummary(space)
        }
        // A RawService whose every method answers null.
        val raw = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RawService::class.java)) { _, _, _ -> null } as RawService
        val viewModel = CreateRoomViewModel(CreateRoomViewState(), session, raw, currentSpace,
                VectorPreferences(RuntimeEnvironment.getApplication(), null, null, null, null, null))

        // The name has surrounding spaces. The later assertion expects "Garden", so creation trims
        // the name.
        viewModel.handle(CreateRoomAction.SetName("  Garden "))
        viewModel.handle(CreateRoomAction.SetIsPublic(true))
        viewModel.handle(CreateRoomAction.Create)
        // Success holds the new room's id, which is read by invoking the async value.
        val roomId = viewModel.await { it.asyncCreateRoomRequest is Success }.asyncCreateRoomRequest()!!
        // Sync is stopped before the space and directory are queried, so no further sync runs
        // during the checks.
        session.syncService().stopSync()

        val children = runBlocking { session.spaceService().querySpaceChildren(space).children }
        // Exactly one child is expected: the room just created, paired with its trimmed name.
        assertEquals(listOf(roomId to "Garden"), children.map { it.summary.roomId to it.summary.name })
        assertEquals(RoomDirectoryVisibility.PUBLIC, runBlocking { session.roomDirectoryService().getRoomDirectoryVisibility(roomId) })
    }
}
