/*
 * Builds a public space on a local server with world-readable history and one child room, Cooking.
 * Bob, who is not a member, then previews the space through a SpacePreviewViewModel and joins it.
 * The view model first peeks at the space's name and children, then handles the join.
 */
package im.vector.app.features.spaces.preview

import com.airbnb.mvrx.Success
import im.vector.app.core.error.DefaultErrorFormatter
import im.vector.app.core.resources.StringProvider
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A public space with a world-readable history on the stand-in server, looked into from outside and then joined. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SpacePreviewViewModelTest {
    private val server = StandInServer().start(0)

    @After
    fun tearDown() = server.stop()

    @Test
    fun aSpaceIsPeekedWithItsRoomsAndJoined() {
        server.createUser("alice", "secret")
        server.createUser("bob", "secret")
        val baseUrl = "http://127.0.0.1:${server.port()}/"
        val alice = StandInClient(baseUrl, "alice")
        // Pulls the room id out of a createRoom response.
        val roomId = { response: String -> Regex("\"room_id\"\\s*:\\s*\"([^\"]+)\"").find(response)!!.groupValues[1] }
        val cooking = roomId(alice.post("createRoom", """{"preset":"public_chat","name":"Cooking"}"""))
        // World-readable history lets a non-member peek at the space. The m.space.child state
        // event, keyed by Cooking's id, makes Cooking the space's only child.
        val space = roomId(alice.post("createRoom", """{"preset":"public_chat","visibility":"public","name":"Food","creation_content":{"type":"m.space"},
            "initial_state":[{"type":"m.room.history_visibility","state_key":"","content":{"history_visibility":"world_readable"}},
                             {"type":"m.space.child","state_key":"$cooking","content":{"via":["localhost"]}}]}"""))

        // Bob's session drives the view model, so the preview is made from outside the space.
        val viewModel = SpacePreviewViewModel(SpacePreviewState(idOrAlias = space),
                DefaultErrorFormatter(StringProvider(RuntimeEnvironment.getApplication().resources)), signInThroughMatrix(baseUrl, "bob"))
        val peeked = viewModel.await { it.spaceInfo is Success }.spaceInfo()
        assertEquals("Food", peeked?.space?.name)
        assertEquals(listOf(cooking), peeked?.children?.map { it.roomId })

        // Bob holds no invite. The public_chat preset lets this action join him anyway.
        viewModel.handle(SpacePreviewViewAction.AcceptInvite)
        assertEquals(space, viewModel.await { it.joinState is Success }.joinState())
        // The join is checked from alice's side, through the server, not only in the view model's
        // state.
        assertEquals("join", alice.membership(space, "@bob:localhost"))
    }
}
