/*
 * Runs DefaultSearchTask's server search against a running server. One user creates a room whose
 * topic holds the words and searches for one of them. The topic event comes back along with a
 * matching highlight. A second user who is not in the room gets no events for the same query and
 * room.
 */
package org.gallarel.android.sdk.internal.session.search

import im.vector.stubs.StandInServer
import kotlinx.coroutines.runBlocking
import org.gallarel.android.sdk.api.session.room.model.create.CreateRoomParams
import org.gallarel.android.sdk.internal.session.StandInLogin
import org.gallarel.android.sdk.internal.session.room.create.testCreateRoomTask
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The server search through SearchAPI and the /search request and response models. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DefaultSearchTaskTest {
    /**
     * Port 0 lets the system choose a free port. port() reads the chosen one back to build the
     * room task's base URL.
     */
    private val server = StandInServer().start(0)

    @After
    fun tearDown() = server.stop()

    @Test
    fun theServerFindsARoomsTopicForItsMembersOnly() = runBlocking {
        server.createUser("alice", "secret")
        server.createUser("bob", "secret")
        val aliceLogin = StandInLogin.login(server, "alice")
        val alice = aliceLogin.retrofit
        // The room is created through the first user's session, so only that user is a member when
        // the searches run.
        val roomId = testCreateRoomTask(alice, aliceLogin.http, aliceLogin.userId, "http://127.0.0.1:${server.port()}/")
                .execute(CreateRoomParams().apply { name = "Food"; topic = "Noodles on Friday" })

        val result = DefaultSearchTask(alice.create(SearchAPI::class.java), null).execute("noodles", roomId)
        val hit = result.events.single()
        assertEquals("m.room.topic", hit.type)
        assertEquals("Noodles on Friday", hit.content?.get("topic"))
        // Highlights are compared ignoring case, because the query is lower case and the topic is
        // capitalised.
        assertTrue(result.highlights.any { it.equals("noodles", ignoreCase = true) })

        // Bob is not in the room: nothing of it comes back to him.
        val bob = StandInLogin.login(server, "bob").retrofit
        assertTrue(DefaultSearchTask(bob.create(SearchAPI::class.java), null).execute("noodles", roomId).events.isEmpty())
    }
}
