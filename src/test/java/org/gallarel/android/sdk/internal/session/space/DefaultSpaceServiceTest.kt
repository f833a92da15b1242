/*
 * Builds the space service the way the session graph builds it, for users who log in to one test
 * server, and follows a space through its life. Alice creates a public space holding a public room
 * and a private one. Her listing shows both children, Bob's shows only the public one. Bob can
 * peek the space only once its history is world readable, and peeking a plain room gives null. Bob
 * then joins, is refused when he posts, and leaves. A separate test checks the order validation on
 * its own.
 */
package org.gallarel.android.sdk.internal.session.space

import dagger.Lazy
import im.vector.stubs.StandInServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers
import org.gallarel.android.sdk.api.session.room.model.RoomDirectoryVisibility
import org.gallarel.android.sdk.api.session.room.model.create.CreateRoomParams
import org.gallarel.android.sdk.api.session.room.model.create.CreateRoomPreset
import org.gallarel.android.sdk.api.session.room.peeking.PeekResult
import org.gallarel.android.sdk.internal.session.StandInLogin
import org.gallarel.android.sdk.internal.session.directory.DefaultGetPublicRoomTask
import org.gallarel.android.sdk.internal.session.directory.DefaultGetRoomDirectoryVisibilityTask
import org.gallarel.android.sdk.internal.session.directory.DefaultGetRoomIdByAliasTask
import org.gallarel.android.sdk.internal.session.directory.DirectoryAPI
import org.gallarel.android.sdk.internal.session.room.RoomAPI
import org.gallarel.android.sdk.internal.session.room.create.TestRoomTasks
import org.gallarel.android.sdk.internal.session.room.peeking.DefaultGetRoomSummaryTask
import org.gallarel.android.sdk.internal.session.room.peeking.DefaultPeekRoomTask
import org.gallarel.android.sdk.internal.session.room.peeking.DefaultResolveRoomStateTask
import org.gallarel.android.sdk.internal.session.space.peeking.DefaultPeekSpaceTask
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException

/** A space created with two rooms, explored, peeked and joined by someone outside it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DefaultSpaceServiceTest {
    /**
     * Started when the test instance is built; JUnit builds a new instance per test, so each test
     * gets its own server on a free port.
     */
    private val server = StandInServer().start(0)
    /**
     * Must follow server, since it reads the chosen port.
     */
    private val baseUrl = "http://127.0.0.1:${server.port()}/"

    @After
    fun tearDown() = server.stop()

    /**
     * A user's space service with the room tasks and raw room API used for direct requests.
     */
    private class User(val spaces: DefaultSpaceService, val tasks: TestRoomTasks, val roomAPI: RoomAPI)

    /** The space service as the session graph builds it, and the user's room tasks. */
    private suspend fun user(name: String): User {
        // Each call logs in again, so a user may hold several sessions on the server.
        val login = StandInLogin.login(server, name)
        // Supplies the create, join and leave tasks and the database and stores that the service
        // shares with them.
        val tasks = TestRoomTasks(login.retrofit, login.http, login.userId, baseUrl)
        val roomAPI = login.retrofit.create(RoomAPI::class.java)
        val directoryAPI = login.retrofit.create(DirectoryAPI::class.java)
        // One state-resolving task serves both room peeking and space peeking.
        val resolveState = DefaultResolveRoomStateTask(roomAPI, null)
        // Room peeking chains alias lookup, directory visibility, public room lookup, room summary
        // and state resolution.
        val peekRoom = DefaultPeekRoomTask(DefaultGetRoomIdByAliasTask(null, directoryAPI, null), DefaultGetRoomDirectoryVisibilityTask(directoryAPI, null),
                DefaultGetPublicRoomTask(roomAPI, null), DefaultGetRoomSummaryTask(roomAPI, null), resolveState)
        val io = Dispatchers.IO
        // The two Lazy dependencies that throw are never read in these tests; if one were, the
        // test would fail at once. The join task writes to the same database and summaries that
        // the other tasks read.
        val service = DefaultSpaceService(login.userId, tasks.createRoomTask, DefaultJoinSpaceTask(tasks.joinRoomTask, tasks.database, io, tasks.summaries),
                Lazy { error("unused") }, Lazy { error("unused") }, tasks.summaries, tasks.stateEvents, DefaultPeekSpaceTask(peekRoom, resolveState),
                DefaultResolveSpaceInfoTask(login.retrofit.create(SpaceApi::class.java), null), tasks.leaveRoomTask,
                MatrixCoroutineDispatchers(io, io, io, io, io))
        return User(service, tasks, roomAPI)
    }

    @Test
    fun aSpaceListsItsChildrenToThoseWhoMaySeeThemAndIsJoinedByAnother() = runBlocking {
        // Both users must exist before either logs in.
        server.createUser("alice", "secret")
        server.createUser("bob", "secret")
        val alice = user("alice")
        val aliceSpaces = alice.spaces
        val aliceTasks = alice.tasks
        // The public chat preset with public directory visibility makes this the child that Bob
        // can see below.
        val cooking = aliceTasks.createRoomTask.execute(CreateRoomParams().apply {
            name = "Cooking"; preset = CreateRoomPreset.PRESET_PUBLIC_CHAT; visibility = RoomDirectoryVisibility.PUBLIC
        })
        // Default params give a room that Bob cannot see from outside, as the later assertions
        // show.
        val secret = aliceTasks.createRoomTask.execute(CreateRoomParams().apply { name = "Secret recipes" })
        // Returns the new space's id; both rooms are linked as its children.
        val spaceId = aliceSpaces.createSpace("Food", "All about food", null, isPublic = true, childRoomIds = listOf(cooking, secret))

        val seenByAlice = aliceSpaces.querySpaceChildren(spaceId)
        assertEquals("m.space", seenByAlice.space!!.roomType)
        assertEquals("Food", seenByAlice.space!!.name)
        // The expected ids are sorted while the result is compared as returned, so the children
        // must come back in room id order.
        assertEquals(listOf(cooking, secret).sorted(), seenByAlice.children.map { it.summary.roomId })

        // Bob may preview the public space and its public room, not the private one.
        val bobSpaces = user("bob").spaces
        // Only the public child is listed to someone outside the space.
        assertEquals(listOf("Cooking"), bobSpaces.querySpaceChildren(spaceId).children.map { it.summary.name })
        // Its state is hidden from outside until its history is world-readable.
        assertEquals(null, bobSpaces.peekSpace(spaceId))
        // Alice, the creator, sets world-readable history under the empty state key.
        alice.roomAPI.sendStateEvent(spaceId, "m.room.history_visibility", "", mapOf("history_visibility" to "world_readable"))
        // !! fails the test if the space still cannot be peeked.
        val peek = bobSpaces.peekSpace(spaceId)!!
        assertEquals("Food", peek.space.name)
        // Unlike the listing, the peek names both children, the private one too.
        assertEquals(listOf(cooking, secret).sorted(), peek.children.map { it.roomId })
        // sortedBy puts cooking first, since false sorts before true, so [true, false] means only
        // the public room was peeked successfully.
        assertEquals(listOf(true, false), peek.children.sortedBy { it.roomId != cooking }.map { it.peek is PeekResult.Success })
        // A room that is no space is not peeked as one.
        assertEquals(null, bobSpaces.peekSpace(cooking))

        // joinSpace returns the id of the space it joined.
        assertEquals(spaceId, bobSpaces.joinSpace(spaceId))
        // Reads the space state as Alice sees it; single fails unless exactly one member event
        // exists for Bob.
        suspend fun bobsMembership() = alice.roomAPI.getRoomState(spaceId).single { it.type == "m.room.member" && it.stateKey == "@bob:localhost" }
                .content?.get("membership")
        assertEquals("join", bobsMembership())
        // Only its admins post in it.
        val post = runCatching { user("bob").roomAPI.send("t1", spaceId, "m.room.message", mapOf("msgtype" to "m.text", "body" to "Hi")) }
        // as? turns any other failure into a null code, which fails the assertion.
        assertEquals(403, (post.exceptionOrNull() as? HttpException)?.code())
        bobSpaces.leaveSpace(spaceId)
        // Alice's view of the state now shows that Bob left.
        assertEquals("leave", bobsMembership())
    }

    @Test
    fun anOrderMustBeShortPrintableAscii() {
        // A 51-character order is too long.
        assertFalse(DefaultSpaceService.isValidOrder("a".repeat(51)))
        // A non-ASCII character is rejected.
        assertFalse(DefaultSpaceService.isValidOrder("é"))
    }
}
