/*
 * Builds a space on a local server, where alice and bob have joined and carol is only invited,
 * then reads it through a SpacePeopleViewModel on alice's syncing session. The test checks the
 * member order and the filter.
 */
package im.vector.app.features.spaces.people

import im.vector.app.features.settings.await
import im.vector.app.features.roomdirectory.signInThroughMatrix
import im.vector.app.features.settings.waitFor
import im.vector.stubs.StandInServer
import org.gallarel.android.sdk.api.raw.RawService
import org.gallarel.android.sdk.internal.session.room.StandInClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/** The people of a space on the stand-in server: joined members before invited ones, and a filter on names and ids. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SpacePeopleViewModelTest {
    private val server = StandInServer().start(0)

    @After
    fun tearDown() = server.stop()

    @Test
    fun joinedMembersComeBeforeInvitedOnesAndTheFilterMatchesIds() {
        // All three share one password. Only alice and bob make requests as themselves.
        listOf("alice", "bob", "carol").forEach { server.createUser(it, "secret") }
        val baseUrl = "http://127.0.0.1:${server.port()}/"
        val alice = StandInClient(baseUrl, "alice")
        val space = Regex("\"room_id\"\\s*:\\s*\"([^\"]+)\"").find(alice.post("createRoom",
                """{"preset":"public_chat","name":"Club","creation_content":{"type":"m.space"},"invite":["@carol:localhost"]}"""))!!.groupValues[1]
        StandInClient(baseUrl, "bob").post("join/$space", "{}")

        val session = signInThroughMatrix(baseUrl, "alice").apply { syncService().startSync(true) }
        // Any call on this RawService answers null.
        val raw = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RawService::class.java)) { _, _, _ -> null } as RawService
        // The view model is built only once sync has delivered the space.
        waitFor { session.roomService().getRoom(space) != null }
        val viewModel = SpacePeopleViewModel(SpacePeopleViewState(spaceId = space), raw, session)

        val all = viewModel.await { it.members.size == 3 }.matchingMembers().map { it.userId }
        // Both joined members come before carol, who is only invited.
        assertEquals(listOf("@alice:localhost", "@bob:localhost", "@carol:localhost"), all)
        // The filter is upper case. Matching "@carol:localhost" needs a case-insensitive match on
        // ids.
        viewModel.handle(SpacePeopleViewAction.Filter("CAR"))
        assertEquals(listOf("@carol:localhost"), viewModel.await { it.currentFilter == "CAR" }.matchingMembers().map { it.userId })
        session.syncService().stopSync()
    }
}
