/*
 * Tests DefaultReadService and ReadReceiptQueue under Robolectric against the TwoUsersInRoom
 * server. aliceHasUnreadMessages sends bob's messages through the server and writes the same event
 * ids into a fresh SQL session database, then runs the summary updater as alice. readService then
 * wires the read-marker task, account-data task and receipt queue around that database for a given
 * client. Because readService reads the lateinit database and stores, aliceHasUnreadMessages must
 * run first in each test. Each test checks both the local room summary columns and the server's
 * m.fully_read account data, which serverFullyRead reads back.
 */
package org.gallarel.android.sdk.internal.session.room.read

import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.Request
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers
import org.gallarel.android.sdk.api.auth.data.HomeServerConnectionConfig
import org.gallarel.android.sdk.api.failure.Failure
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.room.model.Membership
import org.gallarel.android.sdk.internal.database.mapper.ReadReceiptsSummaryMapper
import org.gallarel.android.sdk.internal.database.mapper.testTimelineEventMapper
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqlDriverFactory
import org.gallarel.android.sdk.internal.di.MoshiProvider
import org.gallarel.android.sdk.internal.platform.SharedPreferencesKeyValueStoreFactory
import org.gallarel.android.sdk.internal.session.homeserver.HomeServerCapabilitiesDataSource
import org.gallarel.android.sdk.internal.session.room.RoomAPI
import org.gallarel.android.sdk.internal.session.room.StandInClient
import org.gallarel.android.sdk.internal.session.room.TwoUsersInRoom
import org.gallarel.android.sdk.internal.session.room.accountdata.DefaultUpdateRoomAccountDataTask
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryPreviewInvalidation
import org.gallarel.android.sdk.internal.session.room.summary.testRoomSummaryUpdater
import org.gallarel.android.sdk.internal.session.room.summary.threadMessagesOff
import org.gallarel.android.sdk.internal.session.sync.RoomSyncEphemeralTemporaryStoreFile
import org.gallarel.android.sdk.internal.session.sync.handler.room.SqlReadReceiptHandler
import org.gallarel.android.sdk.internal.session.testCapabilities
import org.gallarel.android.sdk.internal.util.time.DefaultClock
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DefaultReadServiceTest {
    /**
     * Holds the database file and the receipt-store folders. JUnit gives each test a new empty
     * folder.
     */
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * JUnit makes a new test instance per test, so each test gets its own room and server, which
     * tearDown stops.
     */
    private val room = TwoUsersInRoom()
    /**
     * The one IO dispatcher fills every dispatcher slot and every io parameter in the wiring
     * below.
     */
    private val io = Dispatchers.IO
    private lateinit var database: SessionSqlDatabaseImpl
    private lateinit var stores: SessionStores
    /**
     * Holds event ids in send order, so messages[i] is the event whose body is bodies[i].
     */
    private lateinit var messages: List<String>

    @After
    fun tearDown() = room.server.stop()

    /** Bob's messages, stored in alice's live timeline as a sync stores them, her summary counting them unread. */
    private fun aliceHasUnreadMessages(vararg bodies: String) = runBlocking {
        // Every call opens s.db under the folder root, which is new for each test.
        database = SessionSqlDatabaseImpl(FrameworkSqlDriverFactory.create(SessionSqlDatabaseImpl.Schema.INSTANCE, File(folder.root, "s.db")))
        stores = SessionStores(database, RoomSummaryPreviewInvalidation())
        // Every timeline row inserted below points at this single chunk.
        val chunk = stores.chunk.insert(room.roomId, null, null, false, true, null, false)
        messages = bodies.mapIndexed { i, body ->
            val id = room.bob.roomAPI.send("t$i", room.roomId, "m.room.message", mapOf("msgtype" to "m.text", "body" to body)).eventId
            // Gives each message a rising value, 1 for the first and 2 for the second, which is
            // used in both the event and timeline rows below.
            val ts = i + 1L
            // Bob is stored as the sender with a SYNCED state. The body is placed into the JSON
            // without escaping, so callers pass plain words.
            stores.event.queries.insert(id, room.roomId, "m.room.message", """{"msgtype":"m.text","body":"$body"}""", null, 0, null, ts,
                    room.bob.userId, null, null, null, null, null, null, 0, null, 0, null, "SYNCED", "NO_NEW_MESSAGE", null, null)
            // The timeline row needs the event's database id, which exists only after the event
            // insert above, so the two inserts must stay in this order.
            stores.timelineEvent.queries.insert(ts, id, room.roomId, chunk, ts, stores.event.getDbId(room.roomId, id), null, 0, null, null, 0)
            id
        }
        // Running the updater as alice with JOIN counts bob's stored messages as unread, and the
        // test expects 2 for two messages.
        testRoomSummaryUpdater(database, stores, room.alice.userId).update(stores, room.roomId, Membership.JOIN)
    }

    private fun readService(client: StandInClient): DefaultReadService {
        val dispatchers = MatrixCoroutineDispatchers(io, io, io, io, io)
        val config = HomeServerConnectionConfig(Uri.parse(room.baseUrl))
        val capabilities = testCapabilities(client.retrofit, client.http, client.userId, config, database, stores)
        // The queue saves into the preferences store named "s" and sends through this client's
        // roomAPI.
        val queue = ReadReceiptQueue(SharedPreferencesKeyValueStoreFactory(RuntimeEnvironment.getApplication()), "s", client.roomAPI, null)
        // Each call gets a new folder for the ephemeral receipt store.
        val handler = SqlReadReceiptHandler(RoomSyncEphemeralTemporaryStoreFile(folder.newFolder(), MoshiProvider.providesMoshi()))
        // client.userId decides whose receipt and marker the task writes.
        val task = DefaultSetReadMarkersTask(database, io, stores, Any(), handler, client.userId, queue, DefaultClock(), capabilities,
                threadMessagesOff, dispatchers)
        return DefaultReadService(room.roomId, database, io, stores, task,
                DefaultUpdateRoomAccountDataTask(client.roomAPI, client.userId, null, database, io, stores,
                        testRoomSummaryUpdater(database, stores, client.userId)),
                ReadReceiptsSummaryMapper(stores), client.userId, HomeServerCapabilitiesDataSource(database, io, stores), dispatchers)
    }

    /**
     * Asks the server, as alice, for her fully-read account data in this room. It parses the JSON
     * into a map and returns its event_id, or null when that key is absent.
     */
    private fun serverFullyRead(): String? {
        val answer = room.alice.http.newCall(Request.Builder()
                .url(room.baseUrl + "_matrix/client/v3/user/${room.alice.userId}/rooms/${room.roomId}/account_data/m.fully_read").build())
                .execute().use { it.body!!.string() }
        return MoshiProvider.providesMoshi().adapter(Map::class.java).fromJson(answer)!!["event_id"] as String?
    }

    /** Marking the room read moves the server's fully-read marker and the receipt to the latest message and clears the unread count. */
    @Test
    fun markAsReadSetsTheServersMarkerAndClearsUnread() = runBlocking {
        aliceHasUnreadMessages("one", "two")
        assertEquals(2L, stores.roomSummary.row(room.roomId)!!.notification_count)
        val read = readService(room.alice)

        // One call covers both the server marker and the local unread state checked below.
        read.markAsRead()

        val summary = stores.roomSummary.row(room.roomId)!!
        assertEquals(0L, summary.notification_count)
        assertEquals(0L, summary.has_unread_messages)
        assertEquals(messages.last(), summary.read_marker_id)
        assertEquals(messages.last(), serverFullyRead())
        // The receipt sits on the last message, and the first message still counts as read because
        // it comes earlier.
        assertTrue(read.isEventRead(messages.first()))
        assertEquals(listOf(room.alice.userId), read.getEventReadReceipts(messages.last()).map { it.roomMember.userId })
    }

    /** Bob's receipt, as a sync hands it on, shows on the read event's timeline event when receipts are built. */
    @Test
    fun aReceiptShowsOnItsTimelineEvent() {
        aliceHasUnreadMessages("one", "two")
        // Receipt content follows the ephemeral shape: event id, then m.read, then user, then ts.
        // The 5.0 double is how a JSON number decodes, and the test expects it back as 5L.
        SqlReadReceiptHandler(RoomSyncEphemeralTemporaryStoreFile(folder.newFolder(), MoshiProvider.providesMoshi()))
                .handle(stores, room.roomId, mapOf(messages[0] to mapOf("m.read" to mapOf(room.bob.userId to mapOf("ts" to 5.0)))))
        val mapper = testTimelineEventMapper(stores, folder.root)

        val read = mapper.map(stores.timelineEvent.getByRoomAndEventId(room.roomId, messages[0])!!, buildReadReceipts = true)
        assertEquals(listOf(room.bob.userId to 5L), read.readReceipts.map { it.roomMember.userId to it.originServerTs })
        assertTrue(mapper.map(stores.timelineEvent.getByRoomAndEventId(room.roomId, messages[1])!!, buildReadReceipts = true).readReceipts.isEmpty())
    }

    /** A marker never moves back: the receipt on the first message leaves one unread, and the read marker stays past it. */
    @Test
    fun markersOnlyMoveForward() = runBlocking {
        aliceHasUnreadMessages("one", "two", "three")
        val read = readService(room.alice)

        // A receipt on the second of three messages leaves only the third unread, so the count is
        // 1.
        read.setReadReceipt(messages[1])
        assertEquals(1L, stores.roomSummary.row(room.roomId)!!.notification_count)
        assertFalse(read.isEventRead(messages[2]))
        read.setReadMarker(messages[2])
        // This call names an event before the current marker, so both the local and server markers
        // must stay on messages[2].
        read.setReadMarker(messages[0])

        assertEquals(messages[2], stores.roomSummary.row(room.roomId)!!.read_marker_id)
        assertEquals(messages[2], serverFullyRead())
    }

    /** A receipt the server refuses fails with its error. */
    @Test
    fun aRefusedReceiptFailsWithTheServersError() = runBlocking {
        aliceHasUnreadMessages("one")
        try {
            // The escaped dollar gives the literal id $unknown. The server answers 404, which
            // reaches the caller as Failure.ServerError carrying that code.
            readService(room.alice).setReadReceipt("\$unknown")
            fail("The server knows no such event")
        } catch (failure: Failure.ServerError) {
            assertEquals(404, failure.httpCode)
        }
    }

    /** A marker that could not reach the server is kept, and goes with the next session start. */
    @Test
    fun aMarkerSentWithoutConnectionGoesAtTheNextStart() = runBlocking {
        aliceHasUnreadMessages("one")
        // Both queues below use this store and the name "offline", so the second one sees what the
        // first kept.
        val preferences = SharedPreferencesKeyValueStoreFactory(RuntimeEnvironment.getApplication())
        // This RoomAPI points at a base URL where the test expects no listener, so the send fails
        // as Failure.NetworkConnection.
        val offline = room.alice.retrofit.newBuilder().baseUrl("http://127.0.0.1:1/").build().create(RoomAPI::class.java)
        try {
            ReadReceiptQueue(preferences, "offline", offline, null).send(room.roomId, mapOf(ReadReceiptQueue.FULLY_READ to messages.single()))
            fail("Nothing listens there")
        } catch (expected: Failure.NetworkConnection) {
        }

        // This proxy returns null for every Session method. The test needs only some Session
        // object to start the queue.
        val session = Proxy.newProxyInstance(Session::class.java.classLoader, arrayOf(Session::class.java)) { _, _, _ -> null } as Session
        // This queue shares the same store but has a working roomAPI, and starting it sends the
        // kept marker.
        ReadReceiptQueue(preferences, "offline", room.alice.roomAPI, null).onSessionStarted(session)

        // The test polls the server every 50 ms until the marker arrives. withTimeout fails the
        // test if that takes over 10 s.
        withTimeout(10_000) {
            while (serverFullyRead() != messages.single()) delay(50)
        }
    }
}
