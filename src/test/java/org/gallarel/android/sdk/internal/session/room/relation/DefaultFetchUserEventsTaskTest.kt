/*
 * Tests DefaultFetchUserEventsTask against a TwoUsersInRoom server. setUp has bob send three
 * messages and alice one, then redacts bob's second message. It logs in as alice separately to get
 * a RoomAPI and error handler, and builds the task over an empty session database. Each test
 * starts the task from latestToken for bob and checks which ids it lists to redact, which are
 * already redacted and which were redaction targets.
 */
package org.gallarel.android.sdk.internal.session.room.relation

import im.vector.stubs.StandInServer
import kotlinx.coroutines.runBlocking
import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.api.session.room.model.relation.MassRedactionRange
import org.gallarel.android.sdk.internal.crypto.CryptoTestLogin
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqlDriverFactory
import org.gallarel.android.sdk.internal.network.executeRequest
import org.gallarel.android.sdk.internal.session.room.RoomAPI
import org.gallarel.android.sdk.internal.session.room.StandInClient
import org.gallarel.android.sdk.internal.session.room.TwoUsersInRoom
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryPreviewInvalidation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** A member's events in a room, fetched for a mass redaction by a moderator, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DefaultFetchUserEventsTaskTest {
    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var server: StandInServer
    private lateinit var bob: StandInClient
    private lateinit var roomAPI: RoomAPI
    private lateinit var task: DefaultFetchUserEventsTask
    private lateinit var roomId: String
    /**
     * Holds bob's three message ids in send order, so sent[1] is the one redacted in setUp.
     */
    private val sent = ArrayList<String>()

    @Before
    fun setUp() = runBlocking {
        val room = TwoUsersInRoom()
        val baseUrl = room.baseUrl
        server = room.server
        val alice = room.alice
        bob = room.bob
        roomId = room.roomId
        for (body in listOf("one", "two", "three")) {
            // The transaction ids tone, ttwo and tthree keep each send distinct.
            sent += executeRequest(null) { bob.roomAPI.send("t$body", roomId, EventType.MESSAGE, mapOf("msgtype" to "m.text", "body" to body)) }.eventId
        }
        // Alice's message is in the room too, and the assertions below expect it never to appear
        // in bob's results.
        executeRequest(null) { alice.roomAPI.send("a1", roomId, EventType.MESSAGE, mapOf("msgtype" to "m.text", "body" to "hi")) }
        // Redacting sent[1] is what makes it appear as both redacted and a redaction target in the
        // first test.
        executeRequest(null) { bob.roomAPI.redactEvent("r1", roomId, sent[1], emptyMap()) }
        // This login supplies the retrofit and errorHandler the task runs with.
        val moderator = CryptoTestLogin(baseUrl, "alice", folder.root)
        roomAPI = moderator.retrofit.create(RoomAPI::class.java)
        val database = SessionSqlDatabaseImpl(FrameworkSqlDriverFactory.create(SessionSqlDatabaseImpl.Schema.INSTANCE, File(folder.root, "session.db")))
        task = DefaultFetchUserEventsTask(roomAPI, moderator.errorHandler, SessionStores(database, RoomSummaryPreviewInvalidation()))
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Asks for one event backwards from no token. The response's start token marks the newest
     * point in the room, and the task walks back from there.
     */
    private suspend fun latestToken() = roomAPI.getRoomMessagesFrom(roomId, null, "b", 1, null).start!!

    @Test
    fun theMembersLiveMessagesAreToRedactAndTheRedactedOneIsKnown() = runBlocking {
        // With this range, the expected result holds only bob's two unredacted messages, newest
        // first: sent[2] and then sent[0]. A null nextToken means nothing was left to page
        // through.
        val result = task.execute(FetchUserEventsTask.Params(roomId, bob.userId, from = latestToken(), range = MassRedactionRange(null, null, true)))

        assertEquals(listOf(sent[2], sent[0]), result.eventIdsToRedact)
        assertEquals(listOf(sent[1]), result.redactedEventIds)
        assertEquals(listOf(sent[1]), result.redactionTargetIds)
        assertNull(result.nextToken)
    }

    @Test
    fun theWholeRangeTakesTheMembersStateEventsToo() = runBlocking {
        // With the default range, the test expects a third id after the two messages. The test's
        // name says it comes from bob's state events.
        val result = task.execute(FetchUserEventsTask.Params(roomId, bob.userId, from = latestToken()))

        assertEquals(3, result.eventIdsToRedact.size)
        assertEquals(listOf(sent[2], sent[0]), result.eventIdsToRedact.take(2))
    }
}
