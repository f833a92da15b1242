/*
 * Runs RoomTypingUsersHandler on a sync's typing users for a room on a local StandInServer. It
 * checks that the list the handler fills in DefaultTypingUsersTracker leaves out the session's own
 * user. It also checks that TypingUserProfileResolver later fills in, from the server, the display
 * name of a member the session database does not yet hold. The name arrives asynchronously, so the
 * test polls for it, and the scope holder given to the resolver is stopped after each test.
 */
package org.gallarel.android.sdk.internal.session.typing

import im.vector.stubs.StandInServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqlDriverFactory
import org.gallarel.android.sdk.internal.session.SessionCoroutineScopeHolder
import org.gallarel.android.sdk.internal.session.room.StandInClient
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryPreviewInvalidation
import org.gallarel.android.sdk.internal.session.sync.handler.room.RoomTypingUsersHandler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** The typing users of a sync, named from the store or, for a member not stored yet, from the homeserver. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TypingUserProfileResolverTest {
    @get:Rule
    val folder = TemporaryFolder()
    private val server = StandInServer().start(0)
    /**
     * Passed to the resolver and stopped in tearDown, so work started on its scope does not
     * outlive the test.
     */
    private val scopeHolder = SessionCoroutineScopeHolder()

    @After
    fun tearDown() {
        scopeHolder.stop()
        server.stop()
    }

    @Test
    fun anUnknownTypingMemberIsNamedOnceTheServerAnswers() = runBlocking {
        server.createUser("alice", "secret")
        server.createUser("bob", "secret")
        val base = "http://127.0.0.1:${server.port()}/"
        val bob = StandInClient(base, "bob")
        val alice = StandInClient(base, "alice")
        val roomId = bob.createPublicRoom()
        alice.post("join/$roomId", "{}")
        // Sets Bob's member display name in the room state to Bobby, so the name fetched for him
        // differs from his user ID.
        bob.http.newCall(Request.Builder().url(base + "_matrix/client/v3/rooms/$roomId/state/m.room.member/${bob.userId}")
                .put("""{"membership":"join","displayname":"Bobby"}""".toRequestBody("application/json".toMediaType())).build()).execute().close()
        val stores = SessionStores(SessionSqlDatabaseImpl(FrameworkSqlDriverFactory.create(SessionSqlDatabaseImpl.Schema.INSTANCE,
                File(folder.root, "session.db"))), RoomSummaryPreviewInvalidation())
        val tracker = DefaultTypingUsersTracker(RoomSummaryPreviewInvalidation())
        // The resolver uses Alice's client and a fresh session database, so Bob is unknown locally
        // and his name can only come from the server.
        val resolver = TypingUserProfileResolver(alice.roomAPI, null, stores.database, Dispatchers.IO, stores, tracker, scopeHolder)

        RoomTypingUsersHandler().handle(roomId, mapOf("user_ids" to listOf(alice.userId, bob.userId)), alice.userId, tracker, resolver)
        // Alice is passed as the session's own user, so only Bob is left in the typing list.
        assertEquals(listOf(bob.userId), tracker.getTypingUsers(roomId).map { it.userId })
        // Polls every 20 ms, for up to five seconds, until the server's answer fills in Bob's
        // display name.
        withTimeout(5_000) {
            while (tracker.getTypingUsers(roomId).single().displayName == null) delay(20)
        }
        assertEquals("Bobby", tracker.getTypingUsers(roomId).single().displayName)
    }
}
