/*
 * Runs the background redaction body against a server holding two users in one room. Each test
 * first sends a message as alice and then redacts it through a body built over a fresh database
 * file. Alice's own redaction is checked on the server's copy of the event. Bob's attempt is
 * checked for a failure message carried in the returned params. A last attempt runs after the
 * server is stopped.
 */
package org.gallarel.android.sdk.internal.session.room.send

import im.vector.stubs.StandInServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultRedactEventTask
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqlDriverFactory
import org.gallarel.android.sdk.internal.network.executeRequest
import org.gallarel.android.sdk.internal.session.homeserver.HomeServerCapabilitiesDataSource
import org.gallarel.android.sdk.internal.session.room.StandInClient
import org.gallarel.android.sdk.internal.session.room.TwoUsersInRoom
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryPreviewInvalidation
import org.gallarel.android.sdk.internal.worker.BackgroundTaskContext
import org.gallarel.android.sdk.internal.worker.BackgroundTaskOutcome
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** The background redaction's body against the stand-in server: done, given up with the server's reason, or retried offline. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RedactEventTaskBodyTest {
    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var server: StandInServer
    private lateinit var alice: StandInClient
    private lateinit var bob: StandInClient
    private lateinit var roomId: String
    /**
     * The context object overrides nothing, so the body sees only the interface's default members.
     */
    private val context = object : BackgroundTaskContext {}

    @Before
    fun setUp() {
        val room = TwoUsersInRoom()
        server = room.server
        alice = room.alice
        bob = room.bob
        roomId = room.roomId
    }

    @After
    fun tearDown() {
        // runCatching swallows whatever stop throws, so teardown also passes after a test that has
        // already stopped the server.
        runCatching { server.stop() }
    }

    private fun body(client: StandInClient): RedactEventTaskBody {
        // The nanoTime suffix gives each call its own file, so two bodies in one test never share
        // a database.
        val database = SessionSqlDatabaseImpl(FrameworkSqlDriverFactory.create(SessionSqlDatabaseImpl.Schema.INSTANCE, File(folder.root, "s" + System.nanoTime() + ".db")))
        val capabilities = HomeServerCapabilitiesDataSource(database, Dispatchers.IO, SessionStores(database, RoomSummaryPreviewInvalidation()))
        return RedactEventTaskBody(DefaultRedactEventTask(client.roomAPI, null, capabilities))
    }

    /**
     * The first argument is "t" followed by the message text, so sends with different texts use
     * different values; the returned event id is what the params later redact.
     */
    private fun send(client: StandInClient, body: String) = runBlocking {
        executeRequest(null) { client.roomAPI.send("t$body", roomId, EventType.MESSAGE, mapOf("msgtype" to "m.text", "body" to body)) }.eventId
    }

    /**
     * Builds the worker params for redacting eventId in the test room with the reason "oops"; the
     * second value is "r-" plus the event id, e.g. "r-$abc" for event "$abc".
     */
    private fun params(eventId: String) = RedactEventWorkerParams("session", "r-$eventId", roomId, eventId, "oops")

    @Test
    fun aRedactionEmptiesTheEvent() = runBlocking {
        val eventId = send(alice, "secret plan")

        assertEquals(BackgroundTaskOutcome.Success, body(alice).execute(params(eventId), context))

        // The event is read back from the server as alice, not from any local database, so the
        // checks cover the server's copy.
        val event = alice.roomAPI.getEvent(roomId, eventId)
        assertTrue(event.isRedacted())
        assertTrue(event.content.isNullOrEmpty())
    }

    @Test
    fun aRefusedRedactionEndsWithTheServersReasonAndAnOfflineOneIsRetried() = runBlocking {
        val eventId = send(alice, "mine")

        // Bob did not send the event; the outcome is SuccessWith rather than Retry, and its params
        // must carry a failure message.
        val refused = body(bob).execute(params(eventId), context)
        assertNotNull(((refused as BackgroundTaskOutcome.SuccessWith<*>).params as RedactEventWorkerParams).lastFailureMessage)

        // The body is built while the server runs, so only the request itself meets the stopped
        // server.
        val offline = body(alice)
        server.stop()
        assertEquals(BackgroundTaskOutcome.Retry, offline.execute(params(eventId), context))
    }
}
