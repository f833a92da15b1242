/*
 * Runs Alice's sync pipeline against the two-user room on the test server; the inner AliceSession
 * class wires it by hand the way the session graph does. One test drives the whole loop through
 * the sync service and waits for the sliding sync position. The others fetch classic /sync answers
 * directly and pass them to the same response handler. Together they check the stored room summary
 * and unread count, the saved next_batch, messages fetched again for a user taken off the ignore
 * list, the parent spaces of a room nested two spaces deep, and the live chunk of a room joined
 * again. Components that an initial sync must not reach are proxies that throw on any call.
 */
package org.gallarel.android.sdk.internal.session.sync

import android.net.Uri
import androidx.work.Configuration
import androidx.work.WorkManager
import dagger.Lazy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.gallarel.android.sdk.api.auth.data.HomeServerConnectionConfig
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.pushrules.PushRuleService
import org.gallarel.android.sdk.internal.SessionManager
import org.gallarel.android.sdk.internal.crypto.CryptoTestDevice
import org.gallarel.android.sdk.internal.crypto.CryptoTestLogin
import org.gallarel.android.sdk.internal.crypto.DeviceListManager
import org.gallarel.android.sdk.internal.crypto.algorithms.megolm.UnRequestedForwardManager
import org.gallarel.android.sdk.internal.crypto.crosssigning.UpdateTrustWorkerDataRepository
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.database.sql.store.ThreadSummarySqlHelper
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqlDriverFactory
import org.gallarel.android.sdk.internal.database.sqldelight.SessionDbPriority
import org.gallarel.android.sdk.internal.di.MoshiProvider
import org.gallarel.android.sdk.internal.network.DefaultNetworkConnectivityChecker
import org.gallarel.android.sdk.internal.network.FallbackNetworkCallbackStrategy
import org.gallarel.android.sdk.internal.network.HomeServerPinger
import org.gallarel.android.sdk.internal.network.RetrofitFactory
import org.gallarel.android.sdk.internal.platform.SharedPreferencesKeyValueStoreFactory
import org.gallarel.android.sdk.internal.platform.WorkManagerTaskScheduler
import org.gallarel.android.sdk.internal.session.SessionCoroutineScopeHolder
import org.gallarel.android.sdk.internal.session.SessionListeners
import org.gallarel.android.sdk.internal.session.SessionState
import org.gallarel.android.sdk.internal.session.call.ActiveCallHandler
import org.gallarel.android.sdk.internal.session.room.eventId
import org.gallarel.android.sdk.internal.session.room.summary.testConfiguration
import org.gallarel.android.sdk.internal.session.sync.job.SyncThread
import org.gallarel.android.sdk.internal.util.DefaultBackgroundDetectionObserver
import org.gallarel.android.sdk.internal.session.StreamEventsManager
import org.gallarel.android.sdk.internal.session.displayname.DisplayNameResolver
import org.gallarel.android.sdk.internal.session.filter.DefaultFilterRepository
import org.gallarel.android.sdk.internal.session.filter.DefaultGetCurrentFilterTask
import org.gallarel.android.sdk.internal.session.filter.DefaultSaveFilterTask
import org.gallarel.android.sdk.internal.session.filter.FilterApi
import org.gallarel.android.sdk.internal.session.homeserver.AuthMetadataAPI
import org.gallarel.android.sdk.internal.session.homeserver.CapabilitiesAPI
import org.gallarel.android.sdk.internal.session.homeserver.DefaultGetHomeServerCapabilitiesTask
import org.gallarel.android.sdk.internal.session.homeserver.DefaultHomeServerCapabilitiesService
import org.gallarel.android.sdk.internal.session.homeserver.HomeServerCapabilitiesDataSource
import org.gallarel.android.sdk.internal.session.media.AuthenticatedMediaAPI
import org.gallarel.android.sdk.internal.session.media.DefaultIsAuthenticatedMediaSupported
import org.gallarel.android.sdk.internal.session.media.UnauthenticatedMediaAPI
import org.gallarel.android.sdk.internal.session.profile.DefaultGetProfileInfoTask
import org.gallarel.android.sdk.internal.session.profile.ExtendedProfileCache
import org.gallarel.android.sdk.internal.session.profile.ProfileAPI
import org.gallarel.android.sdk.internal.session.profile.ProfileColorStore
import org.gallarel.android.sdk.internal.session.profile.ProfileOverridesUpdater
import org.gallarel.android.sdk.internal.session.pushrules.ProcessEventForPushTask
import org.gallarel.android.sdk.internal.session.room.RoomAPI
import org.gallarel.android.sdk.internal.session.room.SqlRoomAvatarResolver
import org.gallarel.android.sdk.internal.session.room.TwoUsersInRoom
import org.gallarel.android.sdk.internal.session.room.accountdata.RoomAccountDataDataSource
import org.gallarel.android.sdk.internal.session.room.membership.AmbiguousDisplayNameCache
import org.gallarel.android.sdk.internal.session.room.membership.RoomChangeMembershipStateDataSource
import org.gallarel.android.sdk.internal.session.room.membership.RoomMemberColorCache
import org.gallarel.android.sdk.internal.session.room.membership.SqlRoomDisplayNameResolver
import org.gallarel.android.sdk.internal.session.room.membership.SqlRoomMemberEventHandler
import org.gallarel.android.sdk.internal.session.room.relation.ReactionSummaryRefresher
import org.gallarel.android.sdk.internal.session.room.summary.DirectRoomsCache
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryPreviewInvalidation
import org.gallarel.android.sdk.internal.session.room.summary.SqlRoomSummaryEventsHelper
import org.gallarel.android.sdk.internal.session.room.summary.SqlRoomSummaryUpdater
import org.gallarel.android.sdk.internal.session.room.timeline.RoomSummaryEventDecryptor
import org.gallarel.android.sdk.internal.session.room.timeline.TimelineDecryptionSignal
import org.gallarel.android.sdk.internal.session.room.timeline.TimelineInput
import org.gallarel.android.sdk.internal.session.search.index.DecryptedEventIndexer
import org.gallarel.android.sdk.internal.session.sync.handler.PresenceSyncHandler
import org.gallarel.android.sdk.internal.session.sync.handler.ProfileSyncHandler
import org.gallarel.android.sdk.internal.session.sync.handler.ShieldSummaryUpdater
import org.gallarel.android.sdk.internal.session.sync.handler.SqlUserAccountDataSyncHandler
import org.gallarel.android.sdk.internal.session.sync.handler.SyncResponsePostTreatmentAggregatorHandler
import org.gallarel.android.sdk.internal.session.sync.handler.room.RoomFullyReadHandler
import org.gallarel.android.sdk.internal.session.sync.handler.room.RoomTagHandler
import org.gallarel.android.sdk.internal.session.sync.handler.room.RoomTypingUsersHandler
import org.gallarel.android.sdk.internal.session.sync.handler.room.SqlReadReceiptHandler
import org.gallarel.android.sdk.internal.session.sync.handler.room.SqlRoomSyncHandler
import org.gallarel.android.sdk.internal.session.sync.parsing.InitialSyncResponseParser
import org.gallarel.android.sdk.internal.session.sync.sliding.SlidingSyncAPI
import org.gallarel.android.sdk.internal.session.sync.sliding.SlidingSyncRoomSubscriptions
import org.gallarel.android.sdk.internal.session.sync.sliding.SlidingSyncTask
import org.gallarel.android.sdk.internal.session.sync.sliding.SlidingSyncTranslator
import org.gallarel.android.sdk.internal.session.typing.DefaultTypingUsersTracker
import org.gallarel.android.sdk.internal.session.typing.TypingUserProfileResolver
import org.gallarel.android.sdk.internal.session.user.RealmUserStore
import org.gallarel.android.sdk.internal.session.user.accountdata.AccountDataAPI
import org.gallarel.android.sdk.internal.session.user.accountdata.AccountDataMapper
import org.gallarel.android.sdk.internal.session.user.accountdata.DefaultFetchUnignoredContentTask
import org.gallarel.android.sdk.internal.session.user.accountdata.DefaultUpdateUserAccountDataTask
import org.gallarel.android.sdk.internal.session.user.accountdata.DirectChatsHelper
import org.gallarel.android.sdk.internal.session.user.accountdata.IgnoredUsersApplier
import org.gallarel.android.sdk.internal.session.user.accountdata.IgnoredUsersUpdater
import org.gallarel.android.sdk.internal.session.user.accountdata.PendingUnIgnoreStore
import org.gallarel.android.sdk.internal.session.user.accountdata.UnIgnoredContentRecoverer
import org.gallarel.android.sdk.internal.settings.DefaultLightweightSettingsStorage
import org.gallarel.android.sdk.internal.task.Task
import org.gallarel.android.sdk.internal.task.TaskExecutor
import org.gallarel.android.sdk.internal.util.time.DefaultClock
import org.gallarel.android.sdk.internal.wellknown.DefaultGetWellknownTask
import org.gallarel.android.sdk.internal.session.room.timeline.DefaultReanchorRejoinedRoomTask
import org.gallarel.android.sdk.internal.session.room.timeline.DefaultSeedJoinedRoomHistoryTask
import org.gallarel.android.sdk.internal.session.room.timeline.DefaultPaginationTask
import org.gallarel.android.sdk.internal.session.room.timeline.TokenChunkEventPersistor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DefaultSyncTaskTest {
    /**
     * Holds Alice's session database, crypto files, ephemeral store and trust data for one test.
     */
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Alice and Bob already share a room; JUnit builds a new instance per test, so each test gets
     * its own world and server.
     */
    private val world = TwoUsersInRoom()

    @After
    fun stop() {
        // Stops the world's server after each test, whether it passed or failed.
        world.server.stop()
    }

    /** What no initial sync reaches: a call fails the test. */
    private inline fun <reified T> unreached(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
        error("${method.name} is not for an initial sync")
    } as T

    /** Alice's session database, and her sync task and response handler built as the session graph builds them. */
    private inner class AliceSession {
        /**
         * The file sits in the per-test folder, so the fixed name never clashes between tests.
         */
        val database = SessionSqlDatabaseImpl(FrameworkSqlDriverFactory.create(SessionSqlDatabaseImpl.Schema.INSTANCE, File(folder.root, "s.db")))
        val stores = SessionStores(database, RoomSummaryPreviewInvalidation())
        /**
         * Alice's login supplies the Retrofit instance, the raw HTTP client, the dispatchers and
         * the error handler used by every API and task below.
         */
        val login = CryptoTestLogin(world.baseUrl, "alice", folder.root)
        /**
         * Alice's user id, passed to every component that needs to know whose session this is.
         */
        val me = login.credentials.userId
        val io = Dispatchers.IO
        val moshi = MoshiProvider.providesMoshi()
        val context = RuntimeEnvironment.getApplication()
        val configuration = testConfiguration()
        val settings = DefaultLightweightSettingsStorage(SharedPreferencesKeyValueStoreFactory(context), configuration)
        /**
         * The crypto service comes from a separate test device for Alice, built against the same
         * server and folder.
         */
        val crypto = CryptoTestDevice(world.baseUrl, "alice", folder.root).cryptoService
        /**
         * The device list manager is read from the crypto service's private field by reflection,
         * so the forward manager below works on the very instance the service holds; if the field
         * is missing, building AliceSession throws.
         */
        val deviceListManager = crypto.javaClass.getDeclaredField("deviceListManager").apply { isAccessible = true }.get(crypto) as DeviceListManager
        /**
         * Runs tasks on the login's dispatchers; used by the profile cache, the server pinger and
         * the un-ignore recoverer.
         */
        val taskExecutor = TaskExecutor(login.dispatchers)
        /**
         * One file-backed ephemeral store is shared by the receipt handler, the post-treatment
         * handler, the initial sync parser and the sync task, so what one writes the others read.
         */
        val ephemeralStore = RoomSyncEphemeralTemporaryStoreFile(folder.root, moshi)
        val previews = RoomSummaryPreviewInvalidation()
        val directRoomsCache = DirectRoomsCache()
        val displayNameResolver = SqlRoomDisplayNameResolver(configuration, DisplayNameResolver(configuration), DefaultClock(), me)
        val avatarResolver = SqlRoomAvatarResolver(configuration, me)
        /**
         * lateinit breaks the cycle: the decryptor needs the updater and the updater needs the
         * decryptor. Lazy { updater } delays the read until after init has run; a read before then
         * throws UninitializedPropertyAccessException.
         */
        lateinit var updater: SqlRoomSummaryUpdater
        /**
         * The indexer object overrides nothing, so only the interface's own member bodies run.
         */
        val decryptor = RoomSummaryEventDecryptor(database, io, stores, login.dispatchers, CoroutineScope(io), Lazy { crypto }, previews,
                object : DecryptedEventIndexer {}, TimelineDecryptionSignal(), Lazy { updater })
        val profiles = ExtendedProfileCache(taskExecutor, DefaultGetProfileInfoTask(io, database, stores, login.errorHandler, login.retrofit.create(ProfileAPI::class.java)),
                ProfileColorStore(folder.root))
        /**
         * Shares the preview invalidation with the decryptor, so typing changes and decryptions
         * mark the same previews.
         */
        val typingTracker = DefaultTypingUsersTracker(previews)
        /**
         * Account data writes go to the server; the account data handler and the post-treatment
         * handler below use the same task.
         */
        val updateAccountData = DefaultUpdateUserAccountDataTask(login.retrofit.create(AccountDataAPI::class.java), me, login.errorHandler)
        /**
         * initialize runs before getInstance, which needs a set-up WorkManager; when an earlier
         * test in this process already set it up, the thrown error is ignored.
         */
        val workManagerTaskScheduler = WorkManagerTaskScheduler(WorkManager.getInstance(context.also {
            runCatching { WorkManager.initialize(it, Configuration.Builder().build()) }
        }), Unit)
        val trustRepository = UpdateTrustWorkerDataRepository(folder.root)
        /**
         * The session id string "session" is the same one passed to every component below that
         * takes one.
         */
        val shieldSummaryUpdater = ShieldSummaryUpdater("session", workManagerTaskScheduler, trustRepository)
        /**
         * One pending un-ignore store is shared by the post-treatment handler and the recoverer.
         */
        val pendingUnIgnore = PendingUnIgnoreStore()
        /**
         * Capabilities read from the database by the room sync handler's service, the filter task,
         * and both the classic and sliding sync tasks.
         */
        val capabilities = HomeServerCapabilitiesDataSource(database, io, stores)
        /**
         * Besides capabilities, this task reaches the media APIs, the well-known lookup over
         * Alice's HTTP client and the auth metadata, all at the world's base URL.
         */
        val capabilitiesTask = DefaultGetHomeServerCapabilitiesTask(login.retrofit.create(CapabilitiesAPI::class.java),
                login.retrofit.create(UnauthenticatedMediaAPI::class.java), login.retrofit.create(AuthenticatedMediaAPI::class.java),
                database, io, stores, login.errorHandler, DefaultGetWellknownTask({ login.http }, RetrofitFactory(moshi)), DefaultClock(),
                HomeServerConnectionConfig(Uri.parse(world.baseUrl)), me, login.retrofit.create(AuthMetadataAPI::class.java),
                DefaultIsAuthenticatedMediaSupported(stores.database, Dispatchers.IO, stores))
        /**
         * One token store serves the classic sync task, the sliding sync task and the sync
         * service, and the tests read tokens from it.
         */
        val tokenStore = SyncTokenStore(stores)
        /**
         * One request-state tracker is shared by both sync tasks and the service, and
         * handleResponse is given it in one test.
         */
        val tracker = SyncRequestStateTracker()
        val userStore = RealmUserStore(database, io, stores)
        /**
         * Any call on this session proxy throws.
         */
        val session = unreached<Session>()
        /**
         * One sync state holder is shared by the sync task, the sync thread and the service.
         */
        val syncStateHolder = SyncStateHolder()

        /**
         * Kotlin runs property initializers and init blocks in declaration order, so the updater
         * is set here, after the decryptor exists and before the handlers that take it directly
         * are built.
         */
        init {
            updater = SqlRoomSummaryUpdater(me, displayNameResolver, avatarResolver, RoomAccountDataDataSource(database, io, AccountDataMapper(moshi)),
                    decryptor, SqlRoomSummaryEventsHelper(configuration, settings), directRoomsCache, settings, DefaultClock())
        }

        /**
         * Takes the updater as a plain value, which is why this must follow the init block.
         */
        val roomSyncHandler = SqlRoomSyncHandler(SqlReadReceiptHandler(ephemeralStore), updater,
                SqlRoomMemberEventHandler(me, RoomMemberColorCache(stores, profiles), AmbiguousDisplayNameCache(stores)),
                RoomChangeMembershipStateDataSource(), RoomTypingUsersHandler(), RoomFullyReadHandler(), RoomTagHandler(), typingTracker,
                TypingUserProfileResolver(login.retrofit.create(RoomAPI::class.java), login.errorHandler, database, io, stores, typingTracker,
                        SessionCoroutineScopeHolder()), me,
                DefaultHomeServerCapabilitiesService(capabilities, capabilitiesTask),
                ThreadSummarySqlHelper(me, decryptor), settings, TimelineInput(), Lazy { StreamEventsManager() }, DefaultClock(),
                UnRequestedForwardManager(deviceListManager))
        /**
         * Handles ignored users, direct chats and profile overrides through the same updater and
         * direct-rooms cache as the room handler.
         */
        val accountDataSyncHandler = SqlUserAccountDataSyncHandler(stores, avatarResolver, displayNameResolver, me,
                DirectChatsHelper(stores, directRoomsCache), updateAccountData, IgnoredUsersUpdater(),
                IgnoredUsersApplier(me, updater, ReactionSummaryRefresher(me), settings),
                ProfileOverridesUpdater("session", stores, updater, Lazy { Unit }, profiles), directRoomsCache)
        /**
         * Also used by the Lazy reanchor and history-seeding tasks below.
         */
        val roomAPI = login.retrofit.create(RoomAPI::class.java)
        /**
         * The reanchor and history-seeding tasks are built only when first requested. The
         * recoverer's fetch task throws if used.
         */
        val postTreatment = SyncResponsePostTreatmentAggregatorHandler(DirectChatsHelper(stores, directRoomsCache), ephemeralStore,
                updateAccountData, trustRepository, workManagerTaskScheduler, shieldSummaryUpdater,
                Lazy { DefaultReanchorRejoinedRoomTask(roomAPI, login.errorHandler, database, io, stores, me) },
                Lazy { DefaultSeedJoinedRoomHistoryTask(roomAPI, DefaultPaginationTask(roomAPI,
                        TokenChunkEventPersistor(database, io, stores, me, settings, Lazy { StreamEventsManager() }, DefaultClock()),
                        login.errorHandler, SessionDbPriority()), login.errorHandler, database, io, stores, updater) }, pendingUnIgnore,
                UnIgnoredContentRecoverer(me, pendingUnIgnore, taskExecutor, Lazy<Task<Set<String>, Unit>> { error("nothing un-ignored") }), me, "session")
        /**
         * The push task and push rule service are proxies that throw, so answers must be handled
         * in a way that never reaches push processing, as the tests below do. The session
         * manager's lambdas throw too.
         */
        val handler = SyncResponseHandler(database, io, stores, "session",
                SessionManager({ error("no session graph") }, { error("no session params") }), SessionListeners(), roomSyncHandler,
                accountDataSyncHandler, PresenceSyncHandler(), ProfileSyncHandler(profiles), updater, postTreatment, crypto,
                unreached<ProcessEventForPushTask>(), unreached<PushRuleService>(), DefaultClock(), login.dispatchers, configuration)

        /**
         * Filters are saved to and read from the session database through this repository.
         */
        val filterRepository = DefaultFilterRepository(database, io, stores)
        /**
         * The classic task and the sliding task get the same handler, token store, tracker and
         * user store, so either kind of answer is stored the same way.
         */
        val syncTask = DefaultSyncTask(login.retrofit.create(SyncAPI::class.java), me, handler, tracker, tokenStore, userStore, session,
                SessionListeners(), SyncTaskSequencer(), login.errorHandler, folder.root, InitialSyncResponseParser(moshi, ephemeralStore),
                ephemeralStore, DefaultClock(),
                capabilitiesTask,
                DefaultGetCurrentFilterTask(filterRepository, capabilities,
                        DefaultSaveFilterTask(me, login.retrofit.create(FilterApi::class.java), filterRepository, login.errorHandler), configuration),
                capabilities, settings,
                SlidingSyncTask(login.retrofit.create(SlidingSyncAPI::class.java), SlidingSyncTranslator(me, stores), handler, tokenStore, tracker,
                        login.errorHandler, userStore, session, DefaultClock(), capabilities, SessionDbPriority(), shieldSummaryUpdater,
                        SyncImportState(), SlidingSyncRoomSubscriptions(), me),
                syncStateHolder)
        /**
         * The service builds a SyncThread through this lambda when sync starts; its connectivity
         * checker pings the capabilities API.
         */
        val syncService = DefaultSyncService("session", workManagerTaskScheduler, {
            SyncThread(syncTask, DefaultNetworkConnectivityChecker(HomeServerPinger(taskExecutor, login.retrofit.create(CapabilitiesAPI::class.java)),
                    DefaultBackgroundDetectionObserver(), FallbackNetworkCallbackStrategy(context, null)),
                    DefaultBackgroundDetectionObserver(), ActiveCallHandler(), settings, configuration, SyncImportState(), syncStateHolder,
                    SlidingSyncRoomSubscriptions())
        }, tokenStore, tracker, SessionState(), syncStateHolder)
    }

    @Test
    fun theSyncLoopStoresTheRoomWithItsSummaryAndUnreadCount() = runBlocking {
        // Bob's message is sent before Alice's session exists, so her first sync already contains
        // it.
        world.bob.post("rooms/${world.roomId}/send/m.room.message", """{"msgtype":"m.text","body":"hello"}""")
        // Building the session logs Alice in and creates her database.
        val alice = AliceSession()

        // The stand-in server offers simplified sliding sync, which the sync task then takes.
        alice.syncService.startSync(true)
        // The sliding position is stored once the first answer is written.
        withTimeout(20_000) { while (alice.tokenStore.getSlidingSyncPos() == null) delay(50) }
        // Read once the position exists; !! fails the test if the room was not stored.
        val summary = alice.stores.roomSummary.row(world.roomId)!!
        // Stops the loop so that no further sync runs while the test ends.
        alice.syncService.stopSync()
        assertEquals("JOIN", summary.membership_str)
        // Alice and Bob.
        assertEquals(2L, summary.joined_members_count)
        // Bob's one message counts as an unread notification for Alice.
        assertEquals(1L, summary.notification_count)
    }

    @Test
    fun aClassicSyncAnswerGoesThroughTheSameHandler() = runBlocking {
        world.bob.post("rooms/${world.roomId}/send/m.room.message", """{"msgtype":"m.text","body":"hello"}""")
        val alice = AliceSession()
        // A timeout of 0 makes the server answer at once, and with no since the answer is a full
        // initial one.
        val answer = alice.login.retrofit.create(SyncAPI::class.java).sync(mapOf("timeout" to "0"))

        // The tracker is passed here; the other direct calls pass null.
        alice.handler.handleResponse(answer, null, alice.tracker)

        val summary = alice.stores.roomSummary.row(world.roomId)!!
        assertEquals(2L, summary.joined_members_count)
        assertEquals(1L, summary.notification_count)
        // Handling the answer also stores its next_batch as the last token.
        assertEquals(answer.nextBatch, alice.tokenStore.getLastToken())
    }

    @Test
    fun aUserTakenOffTheIgnoreListHasTheirMessagesFetchedAgain() = runBlocking {
        val alice = AliceSession()
        val accountData = alice.login.retrofit.create(AccountDataAPI::class.java)
        val syncAPI = alice.login.retrofit.create(SyncAPI::class.java)
        // The ignore list is set on the server before Bob sends, so one sync carries both the list
        // and the message.
        accountData.setAccountData(alice.me, "m.ignored_user_list", mapOf("ignored_users" to mapOf(world.bob.userId to emptyMap<String, Any>())))
        val sent = world.bob.post("rooms/${world.roomId}/send/m.room.message", """{"msgtype":"m.text","body":"hello"}""")
        val eventId = eventId(sent)
        // Bob is ignored when this answer is handled, so his message is not stored.
        alice.handler.handleResponse(syncAPI.sync(mapOf("timeout" to "0")), null, null)
        // getDbId returns null when the event has no row.
        assertNull(alice.stores.event.getDbId(world.roomId, eventId))

        // Changed only on the server; no sync is handled afterwards, so the fetch task gets Bob's
        // id directly.
        accountData.setAccountData(alice.me, "m.ignored_user_list", mapOf("ignored_users" to emptyMap<String, Any>()))
        // The fetch task reads through the sync and room APIs and writes through Alice's handler
        // into her stores.
        DefaultFetchUnignoredContentTask(syncAPI, alice.login.retrofit.create(RoomAPI::class.java), alice.handler, alice.stores, null)
                .execute(setOf(world.bob.userId))

        // The message that was skipped while Bob was ignored now has a row.
        assertNotNull(alice.stores.event.getDbId(world.roomId, eventId))
    }

    @Test
    fun aRoomInASpaceOfASpaceHasBothSpacesAsParentsUntilALinkGoes() = runBlocking {
        val alice = AliceSession()
        val syncAPI = alice.login.retrofit.create(SyncAPI::class.java)
        // listOfNotNull drops the since pair when no token is given, so the first call is an
        // initial sync.
        suspend fun sync(since: String?) = syncAPI.sync(listOfNotNull("timeout" to "0", since?.let { "since" to it }).toMap())
                .also { alice.handler.handleResponse(it, null, null) }
        // Alice creates a public space whose initial state links childId; the room id is taken
        // from the JSON answer, and !! fails if none is found.
        fun createSpace(childId: String) = Regex("\"room_id\"\\s*:\\s*\"([^\"]+)\"").find(world.alice.post("createRoom",
                """{"preset":"public_chat","creation_content":{"type":"m.space"},
                   "initial_state":[{"type":"m.space.child","state_key":"$childId","content":{"via":["localhost"]}}]}"""))!!.groupValues[1]
        // The room's flattened parents are one comma-joined string.
        fun parents() = alice.stores.roomSummary.row(world.roomId)!!.flatten_parent_ids
        // The inner space holds the room, and the outer space holds the inner one.
        val inner = createSpace(world.roomId)
        val outer = createSpace(inner)

        val first = sync(null)
        // The direct parent comes first, then the space above it.
        assertEquals("$inner,$outer", parents())

        // The outer space lets the inner one go (a link without servers is none): the room is in the inner space alone.
        world.alice.http.newCall(okhttp3.Request.Builder().url("${world.baseUrl}_matrix/client/v3/rooms/$outer/state/m.space.child/$inner")
                .put("{}".toRequestBody("application/json".toMediaType())).build()).execute().close()
        // The incremental sync since the first answer carries the emptied child link.
        sync(first.nextBatch)
        // Only the inner space is still a parent.
        assertEquals(inner, parents())
    }

    @Test
    fun aRoomJoinedAgainOpensWithWhatWasSaidWhileAway() = runBlocking {
        val alice = AliceSession()
        val syncAPI = alice.login.retrofit.create(SyncAPI::class.java)
        // Adds the since and filter pairs only when given.
        suspend fun sync(since: String?, filter: String? = null) = syncAPI.sync(listOfNotNull("timeout" to "0", since?.let { "since" to it },
                filter?.let { "filter" to it }).toMap()).also {
            // Handled as initial answers: this handler has no push rules to notify with.
            alice.handler.handleResponse(it, null, null)
        }
        // Alice's first sync stores the room as joined.
        val joined = sync(null)
        // Alice leaves through the raw API, outside the handler.
        world.alice.post("rooms/${world.roomId}/leave", "{}")
        // This sync shows Alice's leave.
        val left = sync(joined.nextBatch)
        // Bob's message falls in the time Alice is out of the room.
        val sent = world.bob.post("rooms/${world.roomId}/send/m.room.message", """{"msgtype":"m.text","body":"while away"}""")
        val awayId = eventId(sent)
        // Alice rejoins through the raw API; the next sync brings the rejoin.
        world.alice.post("join/${world.roomId}", "{}")

        // A short timeline, as a server gives for a room joined again: the join alone, after a gap.
        sync(left.nextBatch, """{"room":{"timeline":{"limit":1}}}""")

        // The last forward chunk is the room's live one; !! fails if the room has none.
        val live = alice.stores.chunk.lastForward(world.roomId)!!
        // The limited timeline held only the join, so finding the message sent while away shows it
        // was fetched after the answer and placed in the live chunk.
        assertNotNull(alice.database.timelineEventQueries.selectInChunkByEventId(live.id, awayId).executeAsOneOrNull())
    }
}
