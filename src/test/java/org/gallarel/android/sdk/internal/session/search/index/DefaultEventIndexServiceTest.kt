/*
 * Exercises both switches of DefaultEventIndexService on one EventIndexer. With unencrypted rooms
 * left out, neither the plain message stored before start() nor the plain live message appears in
 * the index, while the decrypted event does. After the whole index is turned off, a later
 * decrypted event is not indexed either. start() and processEvent return jobs that the test joins,
 * so the index is queried only after that work has finished.
 */
package org.gallarel.android.sdk.internal.session.search.index

import dagger.Lazy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers
import org.gallarel.android.sdk.api.session.crypto.model.OlmDecryptionResult
import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqlDriverFactory
import org.gallarel.android.sdk.internal.database.sqldelight.SessionDbPriority
import org.gallarel.android.sdk.internal.di.MoshiProvider
import org.gallarel.android.sdk.internal.network.RetrofitFactory
import org.gallarel.android.sdk.internal.session.room.RoomAPI
import org.gallarel.android.sdk.internal.session.room.redaction.RedactedContentStore
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryPreviewInvalidation
import org.gallarel.android.sdk.internal.session.search.ParsedSearchQuery
import org.gallarel.android.sdk.internal.util.DefaultBackgroundDetectionObserver
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/** The user's switches of the local index: rooms that are not encrypted left out, and the index turned off. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DefaultEventIndexServiceTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun unencryptedRoomsAreLeftOutAndATurnedOffIndexTakesNothing() = runBlocking {
        val room = "!r:localhost"
        val stores = SessionStores(SessionSqlDatabaseImpl(FrameworkSqlDriverFactory.create(SessionSqlDatabaseImpl.Schema.INSTANCE,
                File(folder.root, "session.db"))), RoomSummaryPreviewInvalidation())
        // A plain message already stored in the session before the indexer starts. Its word
        // "breakfast" must not show up in the index. The positional arguments follow the insert
        // query's columns, with timestamp 5 and send state SYNCED.
        stores.event.queries.insert("\$clear", room, "m.room.message", "{\"msgtype\":\"m.text\",\"body\":\"breakfast stored\"}", null, 0, null,
                5L, "@alice:localhost", null, null, null, null, null, null, 0, null, 0, null, "SYNCED", "NO_NEW_MESSAGE", null, null)
        val factory = FrameworkSqlDriverFactory(RuntimeEnvironment.getApplication())
        val io = Dispatchers.IO
        val indexStore = EventIndexStore(folder.root, "@bob:localhost", factory)
        // The room API is built against a local address on port 1, where this test starts no
        // server.
        val roomAPI = RetrofitFactory(MoshiProvider.providesMoshi()).create(OkHttpClient(), "http://127.0.0.1:1/").create(RoomAPI::class.java)
        val indexer = EventIndexer(stores.database, io, stores, indexStore, RedactedContentStore(folder.root, factory), roomAPI,
                Lazy { error("nothing to decrypt") }, null, MatrixCoroutineDispatchers(io, io, io, io, io),
                DefaultBackgroundDetectionObserver(), SessionDbPriority())
        val service = DefaultEventIndexService(indexer, indexStore)
        // Returns the ids of up to 20 hits in the room for the parsed words.
        fun find(words: String) = indexStore.search(room, ParsedSearchQuery.parse(words), 20).map { it.event_id }
        // Builds an m.room.encrypted event whose decryption result already holds an m.text
        // message. The indexer can therefore read its body without the lazy crypto dependency,
        // which throws if used.
        fun decrypted(id: String, body: String) = Event("m.room.encrypted", id, emptyMap(), originServerTs = 6L, senderId = "@alice:localhost",
                roomId = room).apply { mxDecryptionResult = OlmDecryptionResult(mapOf("type" to "m.room.message", "content" to mapOf("msgtype" to "m.text", "body" to body))) }

        // The switch is set before start() and before any event arrives, so all three events meet
        // it.
        service.setUnencryptedRoomsEnabled(false)
        indexer.start().join()
        indexer.processEvent(Event("m.room.message", "\$live", mapOf("msgtype" to "m.text", "body" to "lunch live"), roomId = room)).join()
        indexer.processEvent(decrypted("\$secret", "dinner secret")).join()
        assertEquals(emptyList<String>(), find("breakfast") + find("lunch"))
        assertEquals(listOf("\$secret"), find("dinner"))

        // The whole index is turned off after the decrypted event went in. The next decrypted
        // event, of the same kind that was indexed before, must now be left out.
        service.setEnabled(false)
        indexer.processEvent(decrypted("\$later", "supper later")).join()
        assertEquals(emptyList<String>(), find("supper"))
    }
}
