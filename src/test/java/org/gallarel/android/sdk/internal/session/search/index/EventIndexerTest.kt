/*
 * Checks that the local event index of Bob's session finds both an event already stored in the
 * session database and a message that exists only in the room's history on the server, and that a
 * redaction removes just the redacted event from the index. Alice sends two messages, and Bob's
 * sync token fixes where the stored chunk begins. One event is written directly into the session
 * tables before the indexer starts. Search is then checked two ways: by words on the raw index,
 * and through the room search task filtered by sender and date, which must also resolve the
 * sender's display name from the stored member summary.
 */
package org.gallarel.android.sdk.internal.session.search.index

import dagger.Lazy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers
import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.room.model.Membership
import org.gallarel.android.sdk.internal.database.model.RoomMemberSummaryEntity
import org.gallarel.android.sdk.internal.database.model.RoomSummaryEntity
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqlDriverFactory
import org.gallarel.android.sdk.internal.database.sqldelight.SessionDbPriority
import org.gallarel.android.sdk.internal.di.MoshiProvider
import org.gallarel.android.sdk.internal.network.executeRequest
import org.gallarel.android.sdk.internal.session.room.TwoUsersInRoom
import org.gallarel.android.sdk.internal.session.room.redaction.RedactedContentStore
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryPreviewInvalidation
import org.gallarel.android.sdk.internal.session.search.ParsedSearchQuery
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

/** The local index of a session: its stored events and its rooms' history from the server, searchable until redacted. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EventIndexerTest {
    /**
     * Each test gets a fresh directory for the session database, the index database and the
     * redacted content store, and the directory is deleted afterwards.
     */
    @get:Rule
    val folder = TemporaryFolder()
    /**
     * The two-user room fixture; tearDown stops its server after each test.
     */
    private val room = TwoUsersInRoom()

    @After
    fun tearDown() = room.server.stop()

    @Test
    fun storedEventsAndHistoryAreFoundUntilRedacted() = runBlocking {
        val roomId = room.roomId
        // Posts a text message as Alice and returns the event id the server gave it; the distinct
        // transaction ids t1 and t2 keep the two sends from being taken as a retry of one.
        suspend fun send(txId: String, body: String) = executeRequest(null) {
            room.alice.roomAPI.send(txId, roomId, "m.room.message", mapOf("msgtype" to "m.text", "body" to body))
        }.eventId
        val lunch = send("t1", "lunch at noon")
        // The second id is not kept: after the redaction, this message is only looked up by its
        // word.
        send("t2", "dinner later")
        // The raw sync is read only for its next_batch; it is taken after both sends, so history
        // read back from this token reaches both messages.
        val sync = room.bob.http.newCall(Request.Builder().url(room.baseUrl + "_matrix/client/v3/sync").build()).execute().use { it.body!!.string() }
        // If next_batch is missing, the !! or the String cast throws and fails the test here
        // rather than later.
        val token = MoshiProvider.providesMoshi().adapter(Map::class.java).fromJson(sync)!!["next_batch"] as String

        // The session knows the room, where its latest chunk starts at the sync's token, and holds one event of it.
        val stores = SessionStores(SessionSqlDatabaseImpl(FrameworkSqlDriverFactory.create(SessionSqlDatabaseImpl.Schema.INSTANCE,
                File(folder.root, "session.db"))), RoomSummaryPreviewInvalidation())
        // The membership is stored as the enum's name string, the form membershipStr holds.
        stores.roomSummary.upsert(RoomSummaryEntity(roomId).apply { membershipStr = Membership.JOIN.name })
        // The chunk's flags are positional, so their order must match the insert query's columns;
        // the sync token is its first token.
        stores.chunk.insert(roomId, token, null, false, true, null, false)
        // The body word "breakfast" is in neither sent message, so a hit on it can only come from
        // the session's own tables.
        stores.event.queries.insert("\$stored", roomId, "m.room.message", "{\"msgtype\":\"m.text\",\"body\":\"breakfast stored\"}", null, 0, null,
                5L, room.alice.userId, null, null, null, null, null, null, 0, null, 0, null, "SYNCED", "NO_NEW_MESSAGE", null, null)

        // The index and redacted-content stores share this context-based driver factory, while the
        // session database above is opened with an explicit file.
        val factory = FrameworkSqlDriverFactory(RuntimeEnvironment.getApplication())
        val io = Dispatchers.IO
        // The index is kept per user, here Bob's, under the temporary folder.
        val indexStore = EventIndexStore(folder.root, room.bob.userId, factory)
        // The room holds only plain-text messages, so the decryption dependency is never expected
        // to be read.
        val indexer = EventIndexer(stores.database, io, stores, indexStore, RedactedContentStore(folder.root, factory), room.bob.roomAPI,
                Lazy { error("no encrypted event here") }, null, MatrixCoroutineDispatchers(io, io, io, io, io),
                DefaultBackgroundDetectionObserver(), SessionDbPriority())
        // Searches this room only, at most 20 hits, and keeps just the event ids in the index's
        // order.
        fun find(words: String) = indexStore.search(roomId, ParsedSearchQuery.parse(words), 20).map { it.event_id }

        // join waits for the indexing job, so the searches below see the indexed events instead of
        // racing the indexer.
        indexer.start().join()
        assertEquals(listOf("\$stored"), find("breakfast"))
        // lunch was never written to the session tables, so this hit shows the indexer took it
        // from the server history.
        assertEquals(listOf(lunch), find("lunch"))
        // The room's search, by sender and date, names the sender as the room does.
        stores.roomMember.upsert(RoomMemberSummaryEntity("$roomId|alice", room.alice.userId, roomId, "Alice", null, null, false, null, null))
        // from: keeps Alice's events only, and before:2000-01-01 drops both messages sent during
        // the test, leaving the stored event alone; results!! fails the test if no list comes
        // back.
        val hits = LocalEventSearchTask(indexStore, indexer, stores)
                .search(ParsedSearchQuery.parse("from:${room.alice.userId} before:2000-01-01"), roomId, 20).results!!
        assertEquals(listOf("\$stored" to "Alice"), hits.map { it.event.eventId to it.sender?.displayName })

        // The redaction event is built locally rather than sent; join waits until the index has
        // handled it.
        indexer.onEventRedacted(lunch, Event("m.room.redaction", "\$redaction", emptyMap(), senderId = room.alice.userId, roomId = roomId,
                redacts = lunch)).join()
        assertEquals(emptyList<String>(), find("lunch"))
        // dinner is still found: the redaction touches only the event it names.
        assertEquals(1, find("dinner").size)
    }
}
