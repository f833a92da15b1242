/*
 * Builds the room tasks for one logged-in user with the collaborators the session graph gives
 * them, all over a session database in a new temp directory. One SessionStores and one
 * RoomSummaryPreviewInvalidation are shared by the read markers, the summary and state data
 * sources and the create, join and leave tasks, so what one task writes the others read. Network
 * calls go through the user's own Retrofit, and every dispatcher slot is Dispatchers.IO.
 * testCreateRoomTask builds the whole set for one user and keeps only the creation task.
 */
package org.gallarel.android.sdk.internal.session.room.create

import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers
import org.gallarel.android.sdk.api.auth.data.HomeServerConnectionConfig
import org.gallarel.android.sdk.api.session.crypto.CryptoService
import org.gallarel.android.sdk.internal.database.mapper.LocalRoomSummaryMapper
import org.gallarel.android.sdk.internal.database.mapper.RoomSummaryMapper
import org.gallarel.android.sdk.internal.database.mapper.testTimelineEventMapper
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqlDriverFactory
import org.gallarel.android.sdk.internal.di.MoshiProvider
import org.gallarel.android.sdk.internal.platform.SharedPreferencesKeyValueStoreFactory
import org.gallarel.android.sdk.internal.session.directory.DirectoryAPI
import org.gallarel.android.sdk.internal.session.room.RoomAPI
import org.gallarel.android.sdk.internal.session.room.alias.RoomAliasAvailabilityChecker
import org.gallarel.android.sdk.internal.session.room.membership.RoomChangeMembershipStateDataSource
import org.gallarel.android.sdk.internal.session.room.membership.joining.DefaultJoinRoomTask
import org.gallarel.android.sdk.internal.session.room.membership.leaving.DefaultLeaveRoomTask
import org.gallarel.android.sdk.internal.session.room.state.StateEventDataSource
import org.gallarel.android.sdk.internal.session.room.read.DefaultSetReadMarkersTask
import org.gallarel.android.sdk.internal.session.room.read.ReadReceiptQueue
import org.gallarel.android.sdk.internal.session.room.summary.DirectRoomsCache
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryDataSource
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryPreviewInvalidation
import org.gallarel.android.sdk.internal.session.room.summary.testRoomSummaryUpdater
import org.gallarel.android.sdk.internal.session.room.summary.threadMessagesOff
import org.gallarel.android.sdk.internal.session.sync.RoomSyncEphemeralTemporaryStoreFile
import org.gallarel.android.sdk.internal.session.sync.SyncImportState
import org.gallarel.android.sdk.internal.session.sync.handler.room.SqlReadReceiptHandler
import org.gallarel.android.sdk.internal.session.testCapabilities
import org.gallarel.android.sdk.internal.session.user.accountdata.AccountDataAPI
import org.gallarel.android.sdk.internal.session.user.accountdata.DefaultUpdateUserAccountDataTask
import org.gallarel.android.sdk.internal.session.typing.DefaultTypingUsersTracker
import org.gallarel.android.sdk.internal.session.user.accountdata.DirectChatsHelper
import org.gallarel.android.sdk.internal.util.time.DefaultClock
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import java.io.File
import java.lang.reflect.Proxy
import java.nio.file.Files

/** The room tasks as the session graph builds them, for the user of [retrofit], over a session database of their own. */
internal class TestRoomTasks(retrofit: Retrofit, http: OkHttpClient, userId: String, baseUrl: String) {
    /**
     * Each instance gets its own temp directory, so two TestRoomTasks never share a database file,
     * the ephemeral store file or the timeline mapper's folder.
     */
    private val folder = Files.createTempDirectory("room-tasks").toFile()
    private val io = Dispatchers.IO
    /**
     * The database, stores and data sources are public, so tests can read back what the tasks
     * wrote.
     */
    val database = SessionSqlDatabaseImpl(FrameworkSqlDriverFactory.create(SessionSqlDatabaseImpl.Schema.INSTANCE, File(folder, "s.db")))
    /**
     * The same invalidation object goes to the stores, the typing tracker and the summary data
     * source, so they all act on the same preview invalidations.
     */
    private val invalidation = RoomSummaryPreviewInvalidation()
    val stores = SessionStores(database, invalidation)
    private val roomAPI = retrofit.create(RoomAPI::class.java)
    /**
     * Capabilities are fetched with this user's Retrofit and HTTP client, with baseUrl parsed into
     * the connection config, and cached in the same database and stores.
     */
    private val capabilities = testCapabilities(retrofit, http, userId, HomeServerConnectionConfig(Uri.parse(baseUrl)), database, stores)
    private val dispatchers = MatrixCoroutineDispatchers(io, io, io, io, io)
    /**
     * One read markers task serves both creation and joining; its receipt queue sends through the
     * same RoomAPI and keeps its state in SharedPreferences of the Robolectric application.
     */
    private val readMarkers = DefaultSetReadMarkersTask(database, io, stores, Any(),
            SqlReadReceiptHandler(RoomSyncEphemeralTemporaryStoreFile(folder, MoshiProvider.providesMoshi())), userId,
            ReadReceiptQueue(SharedPreferencesKeyValueStoreFactory(RuntimeEnvironment.getApplication()), "s", roomAPI, null),
            DefaultClock(), capabilities, threadMessagesOff, dispatchers)
    /**
     * A single summary mapper serves the data source both directly and wrapped in
     * LocalRoomSummaryMapper.
     */
    private val summaryMapper = RoomSummaryMapper(testTimelineEventMapper(stores, folder), DefaultTypingUsersTracker(invalidation))
    val summaries = RoomSummaryDataSource(database, io, summaryMapper, LocalRoomSummaryMapper(summaryMapper), stores, invalidation, SyncImportState())
    val stateEvents = StateEventDataSource(database, io, stores)
    /**
     * The creation task checks aliases with this user's DirectoryAPI, records direct chats through
     * DirectChatsHelper and updates account data through AccountDataAPI, writing summaries into
     * the same stores.
     */
    val createRoomTask = DefaultCreateRoomTask(roomAPI, database, io, stores, RoomAliasAvailabilityChecker(userId, retrofit.create(DirectoryAPI::class.java), null),
            DirectChatsHelper(stores, DirectRoomsCache()), testRoomSummaryUpdater(database, stores, userId),
            DefaultUpdateUserAccountDataTask(retrofit.create(AccountDataAPI::class.java), userId, null), readMarkers,
            CreateRoomBodyBuilder(null, null, null, null, userId, null), null, DefaultClock())

    // Joining does not use the crypto service.
    private val noCrypto = Proxy.newProxyInstance(CryptoService::class.java.classLoader, arrayOf(CryptoService::class.java)) { _, _, _ ->
        error("no crypto")
    } as CryptoService
    /**
     * Joining gets the shared read markers and a CoroutineScope on IO, with noCrypto as its crypto
     * service, which throws on any call.
     */
    val joinRoomTask = DefaultJoinRoomTask(roomAPI, readMarkers, database, io, stores, dispatchers, RoomChangeMembershipStateDataSource(), null,
            DefaultClock(), noCrypto, CoroutineScope(io))
    /**
     * Leaving reads the state and summary data sources built above, so it sees what creating and
     * joining stored.
     */
    val leaveRoomTask = DefaultLeaveRoomTask(roomAPI, null, stateEvents, summaries, RoomChangeMembershipStateDataSource())
}

/** The room creation task as the session graph builds it, for the user of [retrofit]. */
internal fun testCreateRoomTask(retrofit: Retrofit, http: OkHttpClient, userId: String, baseUrl: String): DefaultCreateRoomTask =
        TestRoomTasks(retrofit, http, userId, baseUrl).createRoomTask
