package org.gallarel.android.sdk.internal.session.room.timeline

import im.vector.stubs.StandInServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers
import org.gallarel.android.sdk.api.failure.Failure
import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.api.session.room.send.SendState
import org.gallarel.android.sdk.api.session.room.timeline.Timeline
import org.gallarel.android.sdk.api.session.room.timeline.TimelineSettings
import org.gallarel.android.sdk.internal.database.mapper.testTimelineEventMapper
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqlDriverFactory
import org.gallarel.android.sdk.internal.network.executeRequest
import org.gallarel.android.sdk.internal.session.room.StandInClient
import org.gallarel.android.sdk.internal.session.room.TwoUsersInRoom
import org.commonmark.parser.Parser
import org.commonmark.renderer.html.HtmlRenderer
import org.gallarel.android.sdk.internal.database.sqldelight.SessionDbPriority
import org.gallarel.android.sdk.internal.di.MoshiProvider
import org.gallarel.android.sdk.internal.session.StreamEventsManager
import org.gallarel.android.sdk.internal.session.content.ThumbnailExtractor
import org.gallarel.android.sdk.internal.session.filter.DefaultFilterRepository
import org.gallarel.android.sdk.internal.session.room.membership.LoadRoomMembersTask
import org.gallarel.android.sdk.internal.session.room.relation.threads.DefaultFetchThreadTimelineTask
import org.gallarel.android.sdk.internal.session.room.summary.testConfiguration
import org.gallarel.android.sdk.internal.session.room.summary.threadMessagesOff
import org.gallarel.android.sdk.internal.session.sync.sliding.SlidingSyncRoomSubscriptions
import org.gallarel.android.sdk.internal.session.displayname.DisplayNameResolver
import org.gallarel.android.sdk.internal.session.permalinks.PermalinkFactory
import org.gallarel.android.sdk.internal.session.room.RoomModule
import org.gallarel.android.sdk.internal.session.room.SqlRoomAvatarResolver
import org.gallarel.android.sdk.internal.session.room.accountdata.RoomAccountDataDataSource
import org.gallarel.android.sdk.internal.session.room.membership.SqlRoomDisplayNameResolver
import org.gallarel.android.sdk.internal.session.room.send.AndroidAudioMetadataExtractor
import org.gallarel.android.sdk.internal.session.room.send.AndroidVideoMetadataExtractor
import org.gallarel.android.sdk.internal.session.room.send.CancelSendTracker
import org.gallarel.android.sdk.internal.session.room.send.DefaultSendService
import org.gallarel.android.sdk.internal.session.room.send.queue.QueuedTask
import org.gallarel.android.sdk.internal.session.room.send.queue.TestSenderQueue
import org.gallarel.android.sdk.internal.session.room.send.queue.EventSenderProcessorCoroutine
import org.gallarel.android.sdk.internal.session.room.send.LocalEchoEventFactory
import org.gallarel.android.sdk.internal.session.room.send.LocalEchoRepository
import org.gallarel.android.sdk.internal.session.room.send.MarkdownParser
import org.gallarel.android.sdk.internal.session.room.send.MediaSendOrder
import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.internal.session.testCapabilities
import org.gallarel.android.sdk.internal.util.DefaultBackgroundDetectionObserver
import org.gallarel.android.sdk.internal.session.room.prune.RedactionEventProcessor
import org.gallarel.android.sdk.internal.session.search.index.EventIndexStore
import org.gallarel.android.sdk.internal.session.search.index.EventIndexer
import org.gallarel.android.sdk.internal.session.room.redaction.RedactedContentStore
import android.net.Uri
import androidx.work.Configuration
import androidx.work.WorkManager
import org.gallarel.android.sdk.api.auth.data.HomeServerConnectionConfig
import org.gallarel.android.sdk.internal.crypto.sqlCryptoStore
import org.gallarel.android.sdk.internal.network.token.AccessTokenProvider
import org.gallarel.android.sdk.internal.platform.WorkManagerTaskScheduler
import org.gallarel.android.sdk.internal.session.content.AndroidContentUriResolver
import org.gallarel.android.sdk.internal.session.content.AndroidImageExifTagRemover
import org.gallarel.android.sdk.internal.session.content.DefaultContentUrlResolver
import org.gallarel.android.sdk.internal.session.content.FileUploader
import org.gallarel.android.sdk.internal.session.content.PendingMediaUploadRegistry
import org.gallarel.android.sdk.internal.session.contentscanner.DisabledContentScannerService
import org.gallarel.android.sdk.internal.session.media.AuthenticatedMediaAPI
import org.gallarel.android.sdk.internal.session.media.DefaultGetRawPreviewUrlTask
import org.gallarel.android.sdk.internal.session.media.DefaultIsAuthenticatedMediaSupported
import org.gallarel.android.sdk.internal.session.media.HomeServerUrlPreviewFetcher
import org.gallarel.android.sdk.internal.session.media.MediaAPIProvider
import org.gallarel.android.sdk.internal.session.media.UnauthenticatedMediaAPI
import org.gallarel.android.sdk.internal.session.media.UrlPreviewBundleCache
import org.gallarel.android.sdk.internal.session.media.UrlPreviewBundler
import org.gallarel.android.sdk.internal.session.media.UrlPreviewFetcher
import org.gallarel.android.sdk.internal.session.media.UrlsExtractor
import org.gallarel.android.sdk.internal.task.TaskExecutor
import org.gallarel.android.sdk.internal.util.AndroidTemporaryFileCreator
import org.gallarel.android.sdk.internal.session.room.send.SendOutcomeTracker
import org.gallarel.android.sdk.internal.session.room.send.pills.TextPillsUtils
import org.gallarel.android.sdk.internal.session.room.state.StateEventDataSource
import org.gallarel.android.sdk.internal.session.room.summary.DirectRoomsCache
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryPreviewInvalidation
import org.gallarel.android.sdk.internal.session.room.summary.SqlRoomSummaryEventsHelper
import org.gallarel.android.sdk.internal.session.room.summary.SqlRoomSummaryUpdater
import org.gallarel.android.sdk.internal.session.search.index.DecryptedEventIndexer
import org.gallarel.android.sdk.internal.session.user.accountdata.AccountDataMapper
import org.gallarel.android.sdk.internal.util.time.DefaultClock
import org.gallarel.android.sdk.api.session.content.ContentAttachmentData
import org.gallarel.android.sdk.internal.session.content.DefaultContentUploadStateTracker
import org.gallarel.android.sdk.internal.session.content.ImageCompressor
import org.gallarel.android.sdk.internal.session.content.UploadContentTaskBody
import org.gallarel.android.sdk.internal.session.content.UploadContentWorkerParams
import org.gallarel.android.sdk.internal.session.room.send.LocalEchoIdentifiers
import org.gallarel.android.sdk.internal.session.room.send.MultipleEventSendingDispatcherTaskBody
import org.gallarel.android.sdk.internal.session.room.send.MultipleEventSendingDispatcherWorkerParams
import org.gallarel.android.sdk.internal.session.room.send.MediaSendChains
import org.gallarel.android.sdk.internal.worker.BackgroundTaskContext
import org.gallarel.android.sdk.internal.worker.SessionSafeTaskContext
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.google.common.util.concurrent.Futures
import org.gallarel.android.sdk.internal.worker.BackgroundTaskOutcome
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** A room's timeline and its sending, over a session database, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SqlTimelineTest {
    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var server: StandInServer
    private lateinit var bob: StandInClient
    private lateinit var roomId: String
    private lateinit var stores: SessionStores
    private lateinit var service: DefaultTimelineService
    /**
     * A SupervisorJob keeps one failed child from cancelling the others; this scope is handed to
     * the summary decryptor.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @Before
    fun setUp() = runBlocking {
        val room = TwoUsersInRoom()
        server = room.server
        val alice = room.alice
        bob = room.bob
        roomId = room.roomId
        // Transaction ids t1 to t25 keep each send distinct, and the bodies run from "message 1"
        // to "message 25", oldest first, which the expected lists below count on.
        for (i in 1..25) {
            executeRequest(null) { alice.roomAPI.send("t$i", roomId, EventType.MESSAGE, mapOf("msgtype" to "m.text", "body" to "message $i")) }
        }
        // A fresh database file under the rule's folder, so each test starts with no local events.
        val database = SessionSqlDatabaseImpl(FrameworkSqlDriverFactory.create(SessionSqlDatabaseImpl.Schema.INSTANCE, File(folder.root, "session.db")))
        stores = SessionStores(database, RoomSummaryPreviewInvalidation())
        val io = Dispatchers.IO
        // settings is a field declared further down; property initializers run at construction,
        // before @Before, so it is already set here.
        val persistor = TokenChunkEventPersistor(database, io, stores, bob.userId, settings, dagger.Lazy { StreamEventsManager() }, DefaultClock())
        val pagination = DefaultPaginationTask(bob.roomAPI, persistor, null, SessionDbPriority())
        val mapper = testTimelineEventMapper(stores, folder.root)
        val dispatchers = MatrixCoroutineDispatchers(io, Dispatchers.Default, Dispatchers.Unconfined, io, io)
        // Built for bob and on this test's scope; see summaryUpdater.
        val summaries = summaryUpdater(database, stores)
        val sqlDrivers = FrameworkSqlDriverFactory(org.robolectric.RuntimeEnvironment.getApplication())
        // The event indexer gets its own index and redacted-content stores under the test folder,
        // and a crypto Lazy that throws on first use.
        redactions = RedactionEventProcessor(summaries, EventIndexer(database, io, stores, EventIndexStore(folder.root, bob.userId, sqlDrivers),
                RedactedContentStore(folder.root, sqlDrivers), bob.roomAPI, dagger.Lazy { error("no crypto") }, null,
                MatrixCoroutineDispatchers(io, io, io, io, io), DefaultBackgroundDetectionObserver(), SessionDbPriority()),
                RoomSummaryPreviewInvalidation(), redactionSignal)
        // localEchoes is assigned before the echo factory, the context task, the timeline service
        // and previewBundler, all of which take it.
        localEchoes = LocalEchoRepository(database, io, stores, summaries, TimelineInput(), mapper,
                SessionDbPriority(), SendOutcomeTracker(), DefaultClock())
        val appContext = org.robolectric.RuntimeEnvironment.getApplication()
        // WorkManager.initialize throws when WorkManager is already initialized; runCatching
        // ignores that, so setUp can run before every test.
        runCatching { WorkManager.initialize(appContext, Configuration.Builder().build()) }
        val cancels = CancelSendTracker()
        val markdownParser = MarkdownParser(Parser.builder().extensions(RoomModule.extensions).build(), Parser.builder().build(),
                HtmlRenderer.builder().extensions(RoomModule.extensions).build(), object : TextPillsUtils {})
        val echoFactory = LocalEchoEventFactory(AndroidVideoMetadataExtractor(appContext), AndroidAudioMetadataExtractor(appContext), bob.userId,
                markdownParser, object : TextPillsUtils {}, ThumbnailExtractor(appContext), Any(), localEchoes, PermalinkFactory(configuration),
                DefaultClock(), StateEventDataSource(database, io, stores))
        val filters = DefaultFilterRepository(database, io, stores)
        val context = DefaultGetContextOfEventTask(bob.roomAPI, filters, persistor, null, localEchoes)
        // Fetches the event straight from the server with bob's API, for the thread timeline task.
        val getEvent = object : GetEventTask {
            override suspend fun execute(params: GetEventTask.Params) = executeRequest(null) { bob.roomAPI.getEvent(params.roomId, params.eventId) }
        }
        // Member loading does nothing, so opening a timeline never requests the member list.
        val noMemberLoading = object : LoadRoomMembersTask {
            override suspend fun execute(params: LoadRoomMembersTask.Params) = Unit
        }
        // Every network task here uses bob's API, so the timeline is built from what bob can read
        // on the server.
        service = DefaultTimelineService(roomId, TimelineInput(), context, { null }, pagination,
                DefaultFetchRoomStartTask(bob.roomAPI, filters, persistor, context, null, database, io, stores),
                DefaultFetchTokenAndPaginateTask(bob.roomAPI, database, io, stores, filters, pagination, null),
                DefaultFetchThreadTimelineTask(bob.roomAPI, null, database, io, stores, DefaultClock(), getEvent), mapper, noMemberLoading, dispatchers,
                SqlTimelineEventDataSource(database, io, stores, mapper, dagger.Lazy { localEchoes }), DefaultClock(),
                StateEventDataSource(database, io, stores), echoFactory, bob.roomAPI, null, database, io, io, stores, redactionSignal,
                TimelineDecryptionSignal(), SlidingSyncRoomSubscriptions())
        // also keeps the TestSenderQueue in senders, so the restore and retry tests can reach its
        // memento, task factory and queue. previewBundler runs here and assigns uploader as a side
        // effect.
        sendService = DefaultSendService(roomId, WorkManagerTaskScheduler(WorkManager.getInstance(appContext), Any()), "session", bob.userId,
                echoFactory, sqlCryptoStore(File(folder.root, "crypto.db"), bob.userId, "DEVICE"), TaskExecutor(dispatchers), localEchoes,
                SendOutcomeTracker(), TestSenderQueue("http://127.0.0.1:${server.port()}/", bob.userId, bob.roomAPI, database, stores, localEchoes, cancels, folder.root)
                        .also { senders = it }.queue, cancels,
                PendingMediaUploadRegistry(folder.newFolder()), previewBundler(database, stores, dispatchers), mediaSendOrder)
        // The qualifier is needed because the locals with the same names shadow the fields.
        this@SqlTimelineTest.echoFactory = echoFactory
        this@SqlTimelineTest.dispatchers = dispatchers
    }

    /**
     * Read by setUp, previewBundler and summaryUpdater.
     */
    private val configuration = testConfiguration()

    private val settings = threadMessagesOff

    /** The link preview bundler, over the homeserver's media endpoints. */
    private fun previewBundler(database: SessionSqlDatabaseImpl, stores: SessionStores, dispatchers: MatrixCoroutineDispatchers): UrlPreviewBundler {
        val io = Dispatchers.IO
        // The homeserver URL is rebuilt from the running server's port.
        val config = HomeServerConnectionConfig(Uri.parse(server.let { "http://127.0.0.1:${it.port()}/" }))
        val authenticatedMedia = DefaultIsAuthenticatedMediaSupported(stores.database, Dispatchers.IO, stores)
        val media = MediaAPIProvider(authenticatedMedia, bob.retrofit.create(AuthenticatedMediaAPI::class.java),
                bob.retrofit.create(UnauthenticatedMediaAPI::class.java))
        val urls = DefaultContentUrlResolver(config, DisabledContentScannerService(), authenticatedMedia)
        val capabilities = testCapabilities(bob.retrofit, bob.http, bob.userId, config, database, stores, authenticatedMedia)
        val appContext = org.robolectric.RuntimeEnvironment.getApplication()
        val files = AndroidTemporaryFileCreator(appContext)
        // uploader is assigned here rather than returned, because the media tests use it after
        // setUp.
        uploader = FileUploader(bob.http, null, capabilities, AndroidContentUriResolver(appContext, files), dispatchers,
                AndroidImageExifTagRemover(files, dispatchers), settings, urls, MoshiProvider.providesMoshi())
        return UrlPreviewBundler(bob.userId, UrlsExtractor(), UrlPreviewFetcher(bob.http, dispatchers),
                HomeServerUrlPreviewFetcher(DefaultGetRawPreviewUrlTask(media, null), urls, bob.http, object : AccessTokenProvider {
                    // No access token is supplied to the homeserver preview fetcher.
                    override fun getToken(): String? = null
                }, dispatchers), uploader, UrlPreviewBundleCache(DefaultClock()), settings, localEchoes, TaskExecutor(dispatchers), DefaultClock(), Any())
    }

    private lateinit var senders: TestSenderQueue

    /**
     * Same wiring as testRoomSummaryUpdater, but for bob and with this test's scope instead of a
     * new one.
     */
    private fun summaryUpdater(database: SessionSqlDatabaseImpl, stores: SessionStores): SqlRoomSummaryUpdater {
        val io = Dispatchers.IO
        // lateinit breaks the updater–decryptor cycle; the Lazy reads it only after the assignment
        // below.
        lateinit var updater: SqlRoomSummaryUpdater
        val decryptor = RoomSummaryEventDecryptor(database, io, stores, MatrixCoroutineDispatchers(io, io, io, io, io), scope,
                dagger.Lazy { error("no crypto") }, RoomSummaryPreviewInvalidation(), object : DecryptedEventIndexer {},
                TimelineDecryptionSignal(), dagger.Lazy { updater })
        updater = SqlRoomSummaryUpdater(bob.userId,
                SqlRoomDisplayNameResolver(configuration, DisplayNameResolver(configuration), DefaultClock(), bob.userId),
                SqlRoomAvatarResolver(configuration, bob.userId), RoomAccountDataDataSource(database, io, AccountDataMapper(MoshiProvider.providesMoshi())),
                decryptor, SqlRoomSummaryEventsHelper(configuration, settings), DirectRoomsCache(), settings, DefaultClock())
        return updater
    }

    private lateinit var sendService: DefaultSendService
    private lateinit var uploader: FileUploader
    private lateinit var echoFactory: LocalEchoEventFactory
    private lateinit var dispatchers: MatrixCoroutineDispatchers
    /**
     * Shared by the send service and the media upload test.
     */
    private val mediaSendOrder = MediaSendOrder()
    private lateinit var redactions: RedactionEventProcessor
    /**
     * One instance, given in setUp to both the redaction processor and the timeline service.
     */
    private val redactionSignal = TimelineRedactionSignal()
    private lateinit var localEchoes: LocalEchoRepository

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Bodies in timeline order, newest first; events without a body, such as the room creation
     * event, give null.
     */
    private fun bodies(timeline: Timeline) = (timeline as SqlTimeline).builtEvents.map { it.root.content?.get("body") }

    /**
     * Polls every 20 ms; after 10 s withTimeout throws and fails the test instead of letting it
     * hang.
     */
    private suspend fun waitFor(condition: () -> Boolean) = withTimeout(10_000) {
        while (!condition()) delay(20)
    }

    @Test
    fun timelineOpensOnTheLastEventsAndBackPaginatesToTheRoomStart() = runBlocking {
        // Without an event id the timeline opens at the live end and loads 10 events.
        val timeline = service.createTimeline(null, TimelineSettings(initialSize = 10))
        timeline.start()
        waitFor { bodies(timeline).size >= 10 }
        // Newest first, so the ten most recent events are messages 25 down to 16.
        assertEquals((25 downTo 16).map { "message $it" }, bodies(timeline).take(10))
        assertTrue(timeline.hasMoreToLoad(Timeline.Direction.BACKWARDS))

        // Pages backwards 10 at a time until the start of the room, which also brings in the state
        // events before message 1.
        while (timeline.hasMoreToLoad(Timeline.Direction.BACKWARDS)) timeline.awaitPaginate(Timeline.Direction.BACKWARDS, 10)
        val events = (timeline as SqlTimeline).builtEvents
        // The oldest event is the room's creation.
        assertEquals(EventType.STATE_ROOM_CREATE, events.last().root.type)
        // filterNotNull drops the null bodies of state events, which leaves exactly the 25
        // messages.
        assertEquals((25 downTo 1).map { "message $it" }, bodies(timeline).filterNotNull())
        // Newest first, each event once.
        assertEquals(events.size, events.map { it.eventId }.toSet().size)
        timeline.dispose()
    }

    @Test
    fun restartAtAnEventFetchesItsContext() = runBlocking {
        // Backwards from the room's end with limit 13 returns messages 25 down to 13, so the last
        // one in the chunk is message 13.
        val target = executeRequest(null) { bob.roomAPI.getRoomMessagesFrom(roomId, null, "b", 13, null) }.chunk!!.last()
        assertEquals("message 13", target.content?.get("body"))
        // Opening at an event loads its surroundings instead of the live end, with an initial size
        // of 6.
        val timeline = service.createTimeline(target.eventId, TimelineSettings(initialSize = 6))
        timeline.start()
        // Waits until the target is among the loaded events.
        waitFor { timeline.getIndexOfEvent(target.eventId) != null }
        // Six events around message 13 do not reach message 25.
        assertFalse(bodies(timeline).contains("message 25"))
        // One forward page of up to 20 reaches the live end, and since the list is newest first,
        // message 25 leads.
        timeline.awaitPaginate(Timeline.Direction.FORWARDS, 20)
        assertEquals("message 25", bodies(timeline).first())
        timeline.dispose()
    }

    @Test
    fun aThreadPagesItsRepliesThenItsRoot() = runBlocking {
        // Builds m.text content and adds m.relates_to only when a relation is given; orEmpty turns
        // a missing relation into an empty map.
        fun text(body: String, relation: Map<String, String>? = null) =
                mapOf("msgtype" to "m.text", "body" to body) + relation?.let { mapOf("m.relates_to" to it) }.orEmpty()
        val root = executeRequest(null) { bob.roomAPI.send("root", roomId, EventType.MESSAGE, text("root")) }.eventId
        for (i in 1..3) {
            // Three replies in a thread on the root, each with its own transaction id.
            executeRequest(null) { bob.roomAPI.send("r$i", roomId, EventType.MESSAGE, text("reply $i", mapOf("rel_type" to "m.thread", "event_id" to root))) }
        }
        // rootThreadEventId makes this a thread timeline, with an initial size of 2.
        val timeline = service.createTimeline(null, TimelineSettings(initialSize = 2, rootThreadEventId = root))
        timeline.start()
        // Waits for the first chunk to load before paging.
        waitFor { (timeline as SqlTimeline).loadedChunkIds.isNotEmpty() }
        while (timeline.hasMoreToLoad(Timeline.Direction.BACKWARDS)) timeline.awaitPaginate(Timeline.Direction.BACKWARDS, 2)
        // Replies come newest first, and the thread root comes last.
        assertEquals(listOf("reply 3", "reply 2", "reply 1", "root"), bodies(timeline))
        timeline.dispose()
    }

    @Test
    fun aRedactionEmptiesTheEventInTheTimeline() = runBlocking {
        val timeline = service.createTimeline(null, TimelineSettings(initialSize = 5))
        timeline.start()
        waitFor { bodies(timeline).size >= 5 }
        // The newest loaded event, message 25, is the one that gets redacted.
        val target = (timeline as SqlTimeline).builtEvents.first()
        // The redaction as a sync stores it, then hands it to the event processors.
        stores.event.queries.insert("\$redaction", roomId, EventType.REDACTION, "{}", null, 0, null, 1L, bob.userId, null, null, null,
                target.eventId, null, null, 0, null, 0, null, "SYNCED", "NO_NEW_MESSAGE", null, null)
        // The row above and this Event both name the target through redacts.
        redactions.process(stores, Event(EventType.REDACTION, "\$redaction", emptyMap(), senderId = bob.userId, roomId = roomId, redacts = target.eventId))
        // Nothing reloads the timeline by hand; the test waits for the target to turn redacted on
        // its own.
        waitFor { timeline.builtEvents.first { it.eventId == target.eventId }.root.isRedacted() }
        // A redacted event keeps no content: its map is empty.
        assertEquals(emptyMap<String, Any>(), timeline.builtEvents.first { it.eventId == target.eventId }.root.content.orEmpty())
        timeline.dispose()
    }

    @Test
    fun aTextShowsAsLocalEchoThenAsSent() = runBlocking {
        val timeline = service.createTimeline(null, TimelineSettings(initialSize = 5))
        // The listener fills this list from another thread, so every access is synchronized.
        val states = ArrayList<SendState>()
        timeline.addListener(object : Timeline.Listener {
            override fun onTimelineUpdated(snapshot: List<org.gallarel.android.sdk.api.session.room.timeline.TimelineEvent>) {
                // Only the newest event is checked, and only once it is the "hello" message; its
                // send state is recorded on each update.
                snapshot.firstOrNull()?.takeIf { it.root.content?.get("body") == "hello" }?.let { synchronized(states) { states += it.sendState } }
            }
        })
        timeline.start()
        waitFor { bodies(timeline).size >= 5 }
        // autoMarkdown = false sends the text as typed.
        sendService.sendTextMessage("hello", autoMarkdown = false)
        waitFor { synchronized(states) { SendState.SENT in states } }
        val echo = (timeline as SqlTimeline).builtEvents.first()
        // The echo in the timeline keeps its local id even after it is sent.
        assertTrue(echo.eventId.startsWith("\$local."))
        // The first recorded state is a sending one, so the echo showed before the server
        // answered.
        assertTrue(synchronized(states) { states.first() in SendState.IS_SENDING_STATES })
        // The server has it under the id it gave.
        val remoteId = localEchoes.getRemoteEchoId(echo.eventId)!!
        assertEquals("hello", executeRequest(null) { bob.roomAPI.getEvent(roomId, remoteId) }.content?.get("body"))
        timeline.dispose()
    }

    @Test
    fun aSendToALeftRoomFailsWithTheServersErrorOnTheEcho() = runBlocking {
        // Bob leaves, so the server now refuses his sends to this room.
        bob.post("rooms/$roomId/leave", "{}")
        // A direct send captures the server's refusal. The cast fails the test if the send
        // succeeded or failed in some other way.
        val refused = runCatching { executeRequest(null) { bob.roomAPI.send("x", roomId, EventType.MESSAGE, mapOf("body" to "x")) } }
                .exceptionOrNull() as Failure.ServerError
        val timeline = service.createTimeline(null, TimelineSettings(initialSize = 5))
        timeline.start()
        sendService.sendTextMessage("too late", autoMarkdown = false)
        // The echo is the newest event; the test waits until its send state reports a failure.
        waitFor { (timeline as SqlTimeline).builtEvents.firstOrNull()?.sendState?.hasFailed() == true }
        val echo = (timeline as SqlTimeline).builtEvents.first()
        assertEquals("too late", echo.root.content?.get("body"))
        // The stored failure details are the server's error code and message, joined by ": ".
        assertEquals("${refused.error.code}: ${refused.error.message}", stores.event.getByEventId(echo.eventId)?.send_state_details)
        timeline.dispose()
    }

    /** The context of a task run by a worker that is not stopped. */
    private fun workerContext(): SessionSafeTaskContext {
        // A single thread backs both the executor and the task executor that WorkerParameters
        // needs.
        val executor = java.util.concurrent.Executors.newSingleThreadExecutor()
        // The last two lambdas answer progress and foreground updates with an immediate null
        // future.
        val parameters = WorkerParameters(java.util.UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, executor,
                WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(), { _, _, _ -> Futures.immediateFuture(null) },
                { _, _, _ -> Futures.immediateFuture(null) })
        return SessionSafeTaskContext(object : ListenableWorker(org.robolectric.RuntimeEnvironment.getApplication(), parameters) {
            // The worker is never run; it only gives the task context a live worker.
            override fun startWork() = Futures.immediateFuture(Result.success())
        })
    }

    @Test
    fun aMediaUploadThenSendEndsWithAMediaEventWhoseContentDownloadsBack() = runBlocking {
        // Byte i holds i mod 251, e.g. index 251 holds 0, so the final comparison checks content
        // and not only the 70,000-byte length.
        val bytes = ByteArray(70_000) { (it % 251).toByte() }
        val file = folder.newFile("notes.bin").apply { writeBytes(bytes) }
        val attachment = ContentAttachmentData(size = file.length(), name = "notes.bin", queryUri = Uri.fromFile(file).toString(),
                mimeType = "application/octet-stream", type = ContentAttachmentData.Type.FILE)
        // The echo is created, stored and queued in mediaSendOrder before the upload runs.
        val echo = echoFactory.createEvent(roomId, EventType.MESSAGE, echoFactory.createMediaContent(attachment))
        localEchoes.createLocalEcho(echo)
        mediaSendOrder.enqueue(roomId, echo.eventId!!)
        val appContext = org.robolectric.RuntimeEnvironment.getApplication()
        val files = AndroidTemporaryFileCreator(appContext)
        val ids = listOf(LocalEchoIdentifiers(roomId, echo.eventId!!))
        val upload = UploadContentTaskBody(uploader, DefaultContentUploadStateTracker(dispatchers), AndroidContentUriResolver(appContext, files),
                ImageCompressor(files, dispatchers), localEchoes)
        // The upload runs in the test's coroutine, not through WorkManager. On success its outcome
        // carries the parameters for the dispatcher, and the casts below fail the test otherwise.
        val outcome = upload.execute(UploadContentWorkerParams("session", ids, attachment, false, false), workerContext())
        val dispatchParams = (outcome as BackgroundTaskOutcome.SuccessWith<*>).params as MultipleEventSendingDispatcherWorkerParams
        val scheduler = WorkManagerTaskScheduler(WorkManager.getInstance(appContext), Any())
        // The dispatcher hands the send to WorkManager chains, and the test then polls until the
        // echo has a remote id.
        MultipleEventSendingDispatcherTaskBody(MediaSendChains("session", scheduler), localEchoes, mediaSendOrder)
                .execute(dispatchParams, object : BackgroundTaskContext {})
        waitFor { localEchoes.getRemoteEchoId(echo.eventId!!) != null }
        val sent = executeRequest(null) { bob.roomAPI.getEvent(roomId, localEchoes.getRemoteEchoId(echo.eventId!!)!!) }
        assertEquals("m.file", sent.content?.get("msgtype"))
        val url = sent.content?.get("url") as String
        val download = okhttp3.Request.Builder().url("http://127.0.0.1:${server.port()}/_matrix/media/v3/download/" + url.removePrefix("mxc://")).build()
        // Compares every byte read back with bob's client.
        assertTrue(bytes.contentEquals(bob.http.newCall(download).execute().use { it.body!!.bytes() }))
    }

    @Test
    fun aFailedUploadMarksTheEchoFailedAndLetsTheNextMediaGo() = runBlocking {
        val sent = ArrayList<String>()
        // The sender lambda only records ids, so what MediaSendOrder releases can be checked
        // without sending anything.
        val order = MediaSendOrder().apply { sender = { synchronized(sent) { sent += it.eventId!! } } }
        val first = echoFactory.createEvent(roomId, EventType.MESSAGE, mapOf("body" to "first"))
        val second = echoFactory.createEvent(roomId, EventType.MESSAGE, mapOf("body" to "second"))
        // Both are queued in this order: first, then second.
        listOf(first, second).forEach { localEchoes.createLocalEcho(it); order.enqueue(roomId, it.eventId!!) }
        // The second upload ends first: it waits for the first.
        order.onUploaded(second)
        assertTrue(sent.isEmpty())
        // The attachment points at a file that does not exist, so the upload of the first echo
        // fails.
        val missing = ContentAttachmentData(name = "gone", queryUri = Uri.fromFile(File(folder.root, "gone")).toString(), mimeType = null,
                type = ContentAttachmentData.Type.FILE)
        val appContext = org.robolectric.RuntimeEnvironment.getApplication()
        val files = AndroidTemporaryFileCreator(appContext)
        val ids = listOf(LocalEchoIdentifiers(roomId, first.eventId!!))
        val failed = UploadContentTaskBody(uploader, DefaultContentUploadStateTracker(dispatchers), AndroidContentUriResolver(appContext, files),
                ImageCompressor(files, dispatchers), localEchoes)
                .execute(UploadContentWorkerParams("session", ids, missing, false, false), workerContext())
        // The upload itself marks the first echo as failed.
        assertTrue(localEchoes.getSendState(first.eventId!!)!!.hasFailed())
        // The chain's dispatcher gets the failure and lets the second go.
        val params = (failed as BackgroundTaskOutcome.SuccessWith<*>).params as UploadContentWorkerParams
        // onError is called directly with the failed echo ids and the failure message.
        MultipleEventSendingDispatcherTaskBody(MediaSendChains("session", WorkManagerTaskScheduler(WorkManager.getInstance(appContext), Any())),
                localEchoes, order).onError(MultipleEventSendingDispatcherWorkerParams("session", params.localEchoIds, false), params.lastFailureMessage)
        // Only the second was released, and only after the first failed.
        assertEquals(listOf(second.eventId), sent)
    }

    @Test
    fun anUnfinishedSendIsPostedAgainWhenTheSessionStarts() = runBlocking {
        // A text echo is created and stored, with no send posted yet.
        val echo = echoFactory.createTextEvent(roomId, "m.text", "kept", autoMarkdown = false)
        localEchoes.createLocalEcho(echo)
        // The session stopped after the job was kept and before it ran.
        senders.memento.track(senders.taskFactory.createSendTask(echo, encrypt = false))
        senders.memento.restoreTasks(senders.queue)
        // The kept task reaches the server, and the echo gains a remote id.
        waitFor { localEchoes.getRemoteEchoId(echo.eventId!!) != null }
        assertEquals("kept", executeRequest(null) { bob.roomAPI.getEvent(roomId, localEchoes.getRemoteEchoId(echo.eventId!!)!!) }.content?.get("body"))
        // Done, it is not posted again.
        senders.memento.restoreTasks(senders.queue)
        // After the second restore the echo is still SENT.
        assertEquals(SendState.SENT, localEchoes.getSendState(echo.eventId!!))
    }

    @Test
    fun aJobMeetingNetworkFailuresIsTriedAgainThenFailsForGood() = runBlocking {
        val runs = java.util.concurrent.atomic.AtomicInteger()
        val failed = kotlinx.coroutines.CompletableDeferred<Throwable>()
        // Every run of this queued task throws a network failure, and onTaskFailed records the
        // failure once the queue gives up.
        senders.queue.postTask(object : QueuedTask(roomId, "job") {
            override suspend fun execute() {
                runs.incrementAndGet()
                throw Failure.NetworkConnection()
            }

            override suspend fun onTaskFailed(failure: Throwable) {
                failed.complete(failure)
            }
        })
        // The failure handed to onTaskFailed is the network failure itself.
        assertTrue(withTimeout(10_000) { failed.await() } is Failure.NetworkConnection)
        // One first run plus MAX_RETRY_COUNT retries.
        assertEquals(EventSenderProcessorCoroutine.MAX_RETRY_COUNT + 1, runs.get())
    }
}
