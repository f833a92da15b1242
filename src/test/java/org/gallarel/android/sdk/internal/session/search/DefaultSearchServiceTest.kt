/*
 * Runs one DefaultSearchService against a running server and checks three sources in turn. First
 * the server's search answers for the joined room while the local index is off. Then the local
 * index answers once it is on. Last, a room the user only peeks at is searched through its message
 * history. The indexer and LocalEventSearchTask share one EventIndexStore, and the service gets
 * the same PeekedRoomManager the test peeks through. The steps must run in this order, because
 * each one changes the index switch, the index contents or the peeked rooms.
 */
package org.gallarel.android.sdk.internal.session.search

import dagger.Lazy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers
import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.room.model.Membership
import org.gallarel.android.sdk.internal.database.model.RoomSummaryEntity
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqlDriverFactory
import org.gallarel.android.sdk.internal.database.sqldelight.SessionDbPriority
import org.gallarel.android.sdk.internal.session.room.TwoUsersInRoom
import org.gallarel.android.sdk.internal.session.room.peeking.DefaultPeekLiveEventsTask
import org.gallarel.android.sdk.internal.session.room.peeking.DefaultPeekRoomInitialSyncTask
import org.gallarel.android.sdk.internal.session.room.peeking.DefaultPeekRoomMembersTask
import org.gallarel.android.sdk.internal.session.room.peeking.DefaultPeekRoomMessagesTask
import org.gallarel.android.sdk.internal.session.room.peeking.DefaultPeekRoomUploadsTask
import org.gallarel.android.sdk.internal.session.room.peeking.PeekRoomSearchTask
import org.gallarel.android.sdk.internal.session.room.peeking.PeekedRoomManager
import org.gallarel.android.sdk.internal.session.room.redaction.RedactedContentStore
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryPreviewInvalidation
import org.gallarel.android.sdk.internal.session.search.index.EventIndexStore
import org.gallarel.android.sdk.internal.session.search.index.EventIndexer
import org.gallarel.android.sdk.internal.session.search.index.LocalEventSearchTask
import org.gallarel.android.sdk.internal.util.DefaultBackgroundDetectionObserver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/** Bob searches a room he is in on the server or in his index, and a room he only peeks at through its history. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DefaultSearchServiceTest {
    @get:Rule
    val folder = TemporaryFolder()
    /**
     * Provides the server, the shared room id and the two user sessions used below. tearDown stops
     * that server after each test.
     */
    private val rooms = TwoUsersInRoom()

    @After
    fun tearDown() = rooms.server.stop()

    /**
     * Creates a room as the first user and pulls room_id out of the raw JSON response with a
     * regex. The !! fails the test if the response holds no room_id.
     */
    private fun createRoom(body: String) = Regex("\"room_id\"\\s*:\\s*\"([^\"]+)\"").find(rooms.alice.post("createRoom", body))!!.groupValues[1]

    /**
     * The body is pasted into the JSON unescaped, so it must contain no quotes or backslashes.
     */
    private fun send(roomId: String, body: String) = rooms.alice.post("rooms/$roomId/send/m.room.message", """{"msgtype":"m.text","body":"$body"}""")

    @Test
    fun eachRoomIsSearchedWhereItsMessagesAre() = runBlocking {
        val io = Dispatchers.IO
        // One IO dispatcher fills all five slots, so every background step of the indexer and the
        // peek tasks shares one pool.
        val dispatchers = MatrixCoroutineDispatchers(io, io, io, io, io)
        val bob = rooms.bob
        val stores = SessionStores(SessionSqlDatabaseImpl(FrameworkSqlDriverFactory.create(SessionSqlDatabaseImpl.Schema.INSTANCE,
                File(folder.root, "session.db"))), RoomSummaryPreviewInvalidation())
        // Only the shared room gets a joined summary here. The room created later for peeking has
        // no summary in this store.
        stores.roomSummary.upsert(RoomSummaryEntity(rooms.roomId).apply { membershipStr = Membership.JOIN.name })
        val factory = FrameworkSqlDriverFactory(RuntimeEnvironment.getApplication())
        val indexStore = EventIndexStore(folder.root, bob.userId, factory)
        // The lazy crypto dependency throws if it is ever touched, so any attempt to decrypt
        // during the test fails it.
        val indexer = EventIndexer(stores.database, io, stores, indexStore, RedactedContentStore(folder.root, factory), bob.roomAPI,
                Lazy { error("no encrypted event here") }, null, dispatchers, DefaultBackgroundDetectionObserver(), SessionDbPriority())
        val peekedRoomManager = PeekedRoomManager(bob.userId, dispatchers, DefaultPeekRoomInitialSyncTask(bob.roomAPI, null),
                DefaultPeekLiveEventsTask(bob.roomAPI, null), DefaultPeekRoomMessagesTask(bob.roomAPI, null),
                DefaultPeekRoomMembersTask(bob.roomAPI, null), DefaultPeekRoomUploadsTask(bob.roomAPI, null))
        val service = DefaultSearchService(DefaultSearchTask(bob.retrofit.create(SearchAPI::class.java), null),
                LocalEventSearchTask(indexStore, indexer, stores), indexer, stores, peekedRoomManager,
                PeekRoomSearchTask(DefaultPeekRoomMessagesTask(bob.roomAPI, null), dispatchers))
        // Reads the body of each hit in order. The !! fails if the result carries no list at all.
        fun bodies(result: org.gallarel.android.sdk.api.session.search.SearchResult) = result.results!!.map { it.event.content?.get("body") }

        // With the index off, the server searches the room bob is in.
        send(rooms.roomId, "noodles on friday")
        // With indexing disabled, the expected hit is the message just sent to the server.
        indexer.isEnabled = false
        assertEquals(listOf("noodles on friday"), bodies(service.search("noodles", rooms.roomId, null, 10)))

        // With it on for every room, the index answers, with what only it holds.
        indexer.isEnabled = true
        // This event is written straight into the index and never sent to the server. Finding only
        // it, without the server's "noodles on friday", shows that the index answered.
        indexStore.index(Event("m.room.message", "\$kept", mapOf("msgtype" to "m.text", "body" to "noodles kept here"), originServerTs = 1,
                senderId = rooms.alice.userId, roomId = rooms.roomId))
        assertEquals(listOf("noodles kept here"), bodies(service.search("noodles", rooms.roomId, null, 10)))

        // A room bob only peeks at is searched through its history.
        val peeked = createRoom("""{"preset":"public_chat","initial_state":[{"type":"m.room.history_visibility","state_key":"",
            "content":{"history_visibility":"world_readable"}}]}""")
        send(peeked, "noodles seen from outside")
        // The room is peeked before it is searched, because it has no summary in the store.
        peekedRoomManager.peek(peeked)
        assertEquals(listOf("noodles seen from outside"), bodies(service.search("noodles", peeked, null, 10)))
        indexStore.close()
    }
}
