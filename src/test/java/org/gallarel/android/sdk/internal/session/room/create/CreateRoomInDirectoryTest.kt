/*
 * Checks room creation against a StandInServer's public room directory and alias resolution, with
 * alice creating rooms and bob reading the directory through his own login. setUp runs before each
 * test: it starts a new server, creates both users and builds alice's creation task over a session
 * database of its own through testCreateRoomTask. It then wires bob's DirectoryAPI and RoomAPI
 * into the directory service, while the alias availability checker uses alice's account. The tests
 * cover a public room's listing, a taken alias, a private room and an alias added after creation.
 */
package org.gallarel.android.sdk.internal.session.room.create

import im.vector.stubs.StandInServer
import kotlinx.coroutines.runBlocking
import org.gallarel.android.sdk.api.session.room.model.RoomDirectoryVisibility
import org.gallarel.android.sdk.api.session.room.model.create.CreateRoomParams
import org.gallarel.android.sdk.api.session.room.model.roomdirectory.PublicRoomsFilter
import org.gallarel.android.sdk.api.session.room.model.roomdirectory.PublicRoomsParams
import org.gallarel.android.sdk.internal.session.StandInLogin
import org.gallarel.android.sdk.internal.session.directory.DefaultAddRoomAliasTask
import org.gallarel.android.sdk.internal.session.directory.DefaultGetPublicRoomTask
import org.gallarel.android.sdk.internal.session.directory.DefaultGetRoomDirectoryVisibilityTask
import org.gallarel.android.sdk.internal.session.directory.DefaultGetRoomIdByAliasTask
import org.gallarel.android.sdk.internal.session.directory.DefaultRoomDirectoryService
import org.gallarel.android.sdk.internal.session.directory.DefaultSetRoomDirectoryVisibilityTask
import org.gallarel.android.sdk.internal.session.directory.DirectoryAPI
import org.gallarel.android.sdk.internal.session.room.RoomAPI
import org.gallarel.android.sdk.internal.session.room.alias.DefaultAliasService
import org.gallarel.android.sdk.internal.session.room.alias.DefaultGetRoomLocalAliasesTask
import org.gallarel.android.sdk.internal.session.room.alias.RoomAliasAvailabilityChecker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A room created with a name, topic and alias, and the public directory of the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CreateRoomInDirectoryTest {
    private lateinit var server: StandInServer
    private lateinit var createRoomTask: DefaultCreateRoomTask
    private lateinit var directory: DefaultRoomDirectoryService
    private lateinit var getRoomIdByAliasTask: DefaultGetRoomIdByAliasTask
    private lateinit var aliceLogin: StandInLogin

    @Before
    fun setUp() = runBlocking {
        // A new server per test keeps rooms and aliases from one test out of the next; the port
        // chosen by start(0) is read back through port() to build alice's base URL.
        server = StandInServer().start(0)
        server.createUser("alice", "secret")
        server.createUser("bob", "secret")
        aliceLogin = StandInLogin.login(server, "alice")
        val alice = aliceLogin.retrofit
        // Alice's creation task gets its own temp folder and session database through
        // TestRoomTasks, so nothing it stores is shared with bob's side.
        createRoomTask = testCreateRoomTask(alice, aliceLogin.http, aliceLogin.userId, "http://127.0.0.1:${server.port()}/")
        // The directory is read by another user.
        val bob = StandInLogin.login(server, "bob").retrofit
        val api = bob.create(DirectoryAPI::class.java)
        // The alias lookup runs through bob's DirectoryAPI, so every resolution in these tests is
        // what a user other than the creator sees.
        getRoomIdByAliasTask = DefaultGetRoomIdByAliasTask(null, api, null)
        // Reading public rooms and visibility goes through bob's APIs, but the availability
        // checker is built on alice's user id and DirectoryAPI; checkAliasAvailability in the
        // tests goes through that checker.
        directory = DefaultRoomDirectoryService(DefaultGetPublicRoomTask(bob.create(RoomAPI::class.java), null), DefaultGetRoomDirectoryVisibilityTask(api, null),
                DefaultSetRoomDirectoryVisibilityTask(api, null),
                RoomAliasAvailabilityChecker(aliceLogin.userId, alice.create(DirectoryAPI::class.java), null))
    }

    @After
    fun tearDown() = server.stop()

    /**
     * roomAliasName holds only the local part, so "lunch" is resolved by the tests as
     * "#lunch:localhost" on this server.
     */
    private fun params(alias: String) = CreateRoomParams().apply {
        name = "Lunch club"
        topic = "Where we eat today"
        roomAliasName = alias
        visibility = RoomDirectoryVisibility.PUBLIC
    }

    @Test
    fun aPublicRoomShowsInTheDirectoryWithItsNameAndTopic() = runBlocking {
        val roomId = createRoomTask.execute(params("lunch"))

        // chunk can be null, so orEmpty turns a missing list into an empty one, and single then
        // fails the test unless exactly one entry carries the new room id.
        val found = directory.getPublicRooms(null, PublicRoomsParams(limit = 20, filter = PublicRoomsFilter(searchTerm = "lunch"))).chunk.orEmpty()
        val room = found.single { it.roomId == roomId }
        assertEquals("Lunch club", room.name)
        assertEquals("Where we eat today", room.topic)
        assertEquals("#lunch:localhost", room.canonicalAlias)
        assertEquals(roomId, getRoomIdByAliasTask.execute("#lunch:localhost"))
        assertEquals(RoomDirectoryVisibility.PUBLIC, directory.getRoomDirectoryVisibility(roomId))
        // An alias that was never created resolves to null rather than throwing.
        assertNull(getRoomIdByAliasTask.execute("#nothing:localhost"))
    }

    @Test
    fun aTakenAliasFailsAsAnAliasError() = runBlocking {
        createRoomTask.execute(params("lunch"))
        // A free alias passes without throwing, while the taken one must fail with an AliasError
        // carrying the local part "lunch", not the full alias.
        directory.checkAliasAvailability("dinner")
        try {
            directory.checkAliasAvailability("lunch")
            fail("The alias is taken")
        } catch (failure: CreateRoomFailure.AliasError) {
            assertEquals("lunch", failure.alias)
        }
        try {
            // A second room asking for the same alias fails with the same AliasError type and
            // local part, so callers can handle creation and the availability check alike.
            createRoomTask.execute(params("lunch"))
            fail("The alias is taken")
        } catch (failure: CreateRoomFailure.AliasError) {
            assertEquals("lunch", failure.alias)
        }
    }

    @Test
    fun aPrivateRoomStaysOutOfTheDirectory() = runBlocking {
        // Neither visibility nor an alias is set, and the assertions below show such a room is
        // left out of the public list and reported as PRIVATE.
        val roomId = createRoomTask.execute(CreateRoomParams().apply { name = "Secret lunch" })
        val rooms = directory.getPublicRooms(null, PublicRoomsParams(limit = 20)).chunk.orEmpty()
        assertTrue(rooms.none { it.roomId == roomId })
        assertEquals(RoomDirectoryVisibility.PRIVATE, directory.getRoomDirectoryVisibility(roomId))
    }

    @Test
    fun anAliasAddedToARoomLeadsToItOnce() = runBlocking {
        val roomId = createRoomTask.execute(CreateRoomParams().apply { name = "Dinner" })
        val alice = aliceLogin.retrofit
        val directoryAPI = alice.create(DirectoryAPI::class.java)
        // The alias service is built for alice's room from her RoomAPI and DirectoryAPI, so the
        // added alias belongs to her, and bob's lookup must then find the room.
        val aliases = DefaultAliasService(roomId, DefaultGetRoomLocalAliasesTask(alice.create(RoomAPI::class.java), null),
                DefaultAddRoomAliasTask(aliceLogin.userId, directoryAPI, RoomAliasAvailabilityChecker(aliceLogin.userId, directoryAPI, null), null))
        aliases.addAlias("dinner")
        assertEquals(roomId, getRoomIdByAliasTask.execute("#dinner:localhost"))
        try {
            // Adding the same alias to the same room again is not silently accepted: it fails with
            // an AliasError naming "dinner".
            aliases.addAlias("dinner")
            fail("The alias is taken")
        } catch (failure: CreateRoomFailure.AliasError) {
            assertEquals("dinner", failure.alias)
        }
    }
}
