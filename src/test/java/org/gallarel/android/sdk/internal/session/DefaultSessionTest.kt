/*
 * Builds a DefaultSession whose only started part is an EventIndexer, over a session database that
 * holds one stored message. It checks that open marks SessionState as open, that a second open is
 * refused, and that the indexer's search soon finds the stored event. Most constructor arguments
 * are none(), so open must never call get on them or the test fails with their error. The indexer
 * works in the background, so the test polls the index store until the result appears.
 */
package org.gallarel.android.sdk.internal.session

import android.net.Uri
import androidx.work.Configuration
import androidx.work.WorkManager
import com.squareup.moshi.Moshi
import dagger.Lazy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers
import org.gallarel.android.sdk.api.auth.data.Credentials
import org.gallarel.android.sdk.api.auth.data.HomeServerConnectionConfig
import org.gallarel.android.sdk.api.auth.data.LoginType
import org.gallarel.android.sdk.api.auth.data.SessionParams
import org.gallarel.android.sdk.internal.auth.db.SessionParamsMapper
import org.gallarel.android.sdk.internal.auth.db.SqlSessionParamsStore
import org.gallarel.android.sdk.internal.auth.db.matrixsdkcore.AuthSqlDatabaseImpl
import org.gallarel.android.sdk.internal.auth.db.matrixsdkcore.`AuthSqlDatabaseImpl$Schema`
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqlDriverFactory
import org.gallarel.android.sdk.internal.database.sqldelight.SessionDbPriority
import org.gallarel.android.sdk.internal.di.MoshiProvider
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.network.RetrofitFactory
import org.gallarel.android.sdk.internal.platform.WorkManagerTaskScheduler
import org.gallarel.android.sdk.internal.session.content.DefaultContentUploadStateTracker
import org.gallarel.android.sdk.internal.session.content.DefaultContentUrlResolver
import org.gallarel.android.sdk.internal.session.contentscanner.DisabledContentScannerService
import org.gallarel.android.sdk.internal.session.download.DefaultContentDownloadStateTracker
import org.gallarel.android.sdk.internal.session.media.DefaultIsAuthenticatedMediaSupported
import org.gallarel.android.sdk.internal.session.room.RoomAPI
import org.gallarel.android.sdk.internal.session.room.redaction.RedactedContentStore
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryPreviewInvalidation
import org.gallarel.android.sdk.internal.session.search.ParsedSearchQuery
import org.gallarel.android.sdk.internal.session.search.index.EventIndexStore
import org.gallarel.android.sdk.internal.session.search.index.EventIndexer
import org.gallarel.android.sdk.internal.session.typing.DefaultTypingUsersTracker
import org.gallarel.android.sdk.internal.task.TaskExecutor
import org.gallarel.android.sdk.internal.util.DefaultBackgroundDetectionObserver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/** Opening a session starts the parts of its graph that run with it: here the local index, which takes the stored messages. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DefaultSessionTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * A dagger Lazy whose get throws. It is passed for each dependency that open must not reach,
     * so any such call fails the test with this message.
     */
    private fun <T> none(): Lazy<T> = Lazy { error("not used when opening") }

    @Test
    fun openingTheSessionStartsItsIndexerAndASecondOpenFails() = runBlocking {
        val io = Dispatchers.IO
        val dispatchers = MatrixCoroutineDispatchers(io, io, io, io, io)
        val context = RuntimeEnvironment.getApplication()
        // The session tables live in session.db under the temporary folder; the indexer reads the
        // stored row from here.
        val stores = SessionStores(SessionSqlDatabaseImpl(FrameworkSqlDriverFactory.create(SessionSqlDatabaseImpl.Schema.INSTANCE,
                File(folder.root, "session.db"))), RoomSummaryPreviewInvalidation())
        // One m.room.message row in room !r:localhost whose body contains breakfast, the word the
        // search below looks for. The other positional values go into the event table's columns in
        // the order the insert query lists them.
        stores.event.queries.insert("\$stored", "!r:localhost", "m.room.message", "{\"msgtype\":\"m.text\",\"body\":\"breakfast stored\"}", null, 0,
                null, 5L, "@alice:localhost", null, null, null, null, null, null, 0, null, 0, null, "SYNCED", "NO_NEW_MESSAGE", null, null)
        val drivers = FrameworkSqlDriverFactory(context)
        // The index lives in its own files under folder.root for @bob:localhost, the same user as
        // in the credentials below, and the search at the end reads from it.
        val indexStore = EventIndexStore(folder.root, "@bob:localhost", drivers)
        val roomAPI = RetrofitFactory(MoshiProvider.providesMoshi()).create(OkHttpClient(), "http://127.0.0.1:1/").create(RoomAPI::class.java)
        // The decryption dependency throws if it is used, so the row must be indexed without it.
        val indexer = EventIndexer(stores.database, io, stores, indexStore, RedactedContentStore(folder.root, drivers), roomAPI,
                Lazy { error("nothing to decrypt") }, null, dispatchers, DefaultBackgroundDetectionObserver(), SessionDbPriority())
        val config = HomeServerConnectionConfig(Uri.parse("http://127.0.0.1:1/"))
        val params = SessionParams(Credentials("@bob:localhost", "token", null, "localhost", "DEVICE"), config, true, LoginType.PASSWORD)
        val paramsStore = SqlSessionParamsStore(SessionParamsMapper(Moshi.Builder().build()),
                AuthSqlDatabaseImpl(FrameworkSqlDriverFactory.create(`AuthSqlDatabaseImpl$Schema`.INSTANCE, File(folder.root, "auth.db"))), io)
        // WorkManager.initialize throws when WorkManager is already initialized in the process;
        // runCatching ignores that error so getInstance below works either way.
        runCatching { WorkManager.initialize(context, Configuration.Builder().build()) }
        val sessionState = SessionState()
        // Arguments are positional: setOf(indexer) is the set the test expects open to start, and
        // sessionState is what open is checked to update.
        val session = DefaultSession(params, WorkManagerTaskScheduler(WorkManager.getInstance(context), Any()),
                GlobalErrorHandler(TaskExecutor(dispatchers), paramsStore, "s1"), "s1", dispatchers, setOf(indexer), SessionListeners(),
                none(), none(), none(), none(), none(), none(), none(), none(), none(), none(), none(), none(), none(), none(), none(), none(),
                none(), none(), none(), none(),
                DefaultContentUrlResolver(config, DisabledContentScannerService(), DefaultIsAuthenticatedMediaSupported(stores.database, Dispatchers.IO, stores)), paramsStore,
                DefaultContentUploadStateTracker(dispatchers), DefaultTypingUsersTracker(RoomSummaryPreviewInvalidation()),
                DefaultContentDownloadStateTracker(dispatchers), none(), none(), none(), none(), none(), none(), none(), none(), none(), none(),
                none(), none(), none(), none(), none(), none(), none(), none(), none(), sessionState)

        session.open()
        assertTrue(sessionState.isOpen)
        // The second open must throw; runCatching turns that into a failed Result.
        assertTrue(runCatching { session.open() }.isFailure)
        var found = emptyList<String>()
        // Polls up to 50 times, 100 ms apart (so about five seconds at most), and stops once a
        // search for breakfast in !r:localhost with limit 20 returns anything.
        repeat(50) { if (found.isEmpty()) { Thread.sleep(100); found = indexStore.search("!r:localhost", ParsedSearchQuery.parse("breakfast"), 20).map { it.event_id } } }
        // The result must be exactly the stored event, matched on its event_id.
        assertEquals(listOf("\$stored"), found)
    }
}
