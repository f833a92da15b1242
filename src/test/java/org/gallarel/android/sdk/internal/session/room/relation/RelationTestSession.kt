/*
 * Builds the objects a room's relation service needs over one SQL database file in the given
 * folder, wired as the session wires them. The database feeds the stores, the event mapper, the
 * local echo repository and the timeline data source, and every later part reuses these instances.
 * The init block first starts the stored-event observer with a relations processor, using a
 * Session proxy that answers null to every call, and only then builds the markdown parser, echo
 * factory, sender queue and relation service. Single events are fetched and sent through the
 * client's room API. Fetching a user's events and redacting end in an error if called.
 */
package org.gallarel.android.sdk.internal.session.room.relation

import kotlinx.coroutines.Dispatchers
import org.commonmark.parser.Parser
import org.commonmark.renderer.html.HtmlRenderer
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.internal.crypto.CryptoSessionInfoProvider
import org.gallarel.android.sdk.internal.database.EventInsertLiveObserver
import org.gallarel.android.sdk.internal.crypto.tasks.RedactEventTask
import org.gallarel.android.sdk.internal.database.mapper.testTimelineEventMapper
import org.gallarel.android.sdk.internal.database.model.EventInsertType
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqlDriverFactory
import org.gallarel.android.sdk.internal.database.sqldelight.SessionDbPriority
import org.gallarel.android.sdk.internal.network.executeRequest
import org.gallarel.android.sdk.internal.session.EventInsertLiveProcessor
import org.gallarel.android.sdk.internal.session.content.ThumbnailExtractor
import org.gallarel.android.sdk.internal.session.permalinks.PermalinkFactory
import org.gallarel.android.sdk.internal.session.room.RoomModule
import org.gallarel.android.sdk.internal.session.room.StandInClient
import org.gallarel.android.sdk.internal.session.room.summary.testConfiguration
import org.gallarel.android.sdk.internal.session.room.testRelationsProcessor
import org.gallarel.android.sdk.internal.session.room.send.AndroidAudioMetadataExtractor
import org.gallarel.android.sdk.internal.session.room.send.AndroidVideoMetadataExtractor
import org.gallarel.android.sdk.internal.session.room.send.CancelSendTracker
import org.gallarel.android.sdk.internal.session.room.send.queue.TestSenderQueue
import org.gallarel.android.sdk.internal.session.room.send.LocalEchoEventFactory
import org.gallarel.android.sdk.internal.session.room.send.LocalEchoRepository
import org.gallarel.android.sdk.internal.session.room.send.MarkdownParser
import org.gallarel.android.sdk.internal.session.room.send.SendOutcomeTracker
import org.gallarel.android.sdk.internal.session.room.send.pills.TextPillsUtils
import org.gallarel.android.sdk.internal.session.room.state.StateEventDataSource
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryPreviewInvalidation
import org.gallarel.android.sdk.internal.session.room.summary.testRoomSummaryUpdater
import org.gallarel.android.sdk.internal.session.room.timeline.GetEventTask
import org.gallarel.android.sdk.internal.session.room.timeline.SqlTimelineEventDataSource
import org.gallarel.android.sdk.internal.session.room.timeline.TimelineInput
import org.gallarel.android.sdk.internal.util.time.DefaultClock
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.lang.reflect.Proxy

/** [client]'s session database in [folder], its relations processing and the relation service of [roomId] over it, as the session graph builds them. */
internal class RelationTestSession(client: StandInClient, roomId: String, folder: File) {
    /**
     * This one IO dispatcher is handed to every database-backed part built here.
     */
    private val io = Dispatchers.IO
    /**
     * A single file, s.db, in the folder; every store, repository and task below reads and writes
     * this same database, so what one part writes the others can read.
     */
    val database = SessionSqlDatabaseImpl(FrameworkSqlDriverFactory.create(SessionSqlDatabaseImpl.Schema.INSTANCE, File(folder, "s.db")))
    val stores = SessionStores(database, RoomSummaryPreviewInvalidation())
    private val mapper = testTimelineEventMapper(stores, folder)
    /**
     * This one repository instance goes to the timeline source, the editor, the echo factory, the
     * sender queue and the relation service, so all of them work on the same echoes.
     */
    private val localEchoes = LocalEchoRepository(database, io, stores, testRoomSummaryUpdater(database, stores, client.userId), TimelineInput(),
            mapper, SessionDbPriority(), SendOutcomeTracker(), DefaultClock())
    /**
     * The timeline source takes the repository through dagger.Lazy, as the dependency graph hands
     * it over; the lambda only returns the instance already built above.
     */
    val timelineEventDataSource = SqlTimelineEventDataSource(database, io, stores, mapper, dagger.Lazy { localEchoes })
    /**
     * Public, so a test can call the edit-history fetch itself; it reads through the same timeline
     * source as the relation service.
     */
    val editHistoryTask = DefaultFetchEditHistoryTask(client.roomAPI, null, CryptoSessionInfoProvider(database, stores, client.userId),
            timelineEventDataSource)
    /**
     * Assigned at the end of init, after the observer has started, so events the service stores
     * are already aggregated by the relations processor.
     */
    val relationService: DefaultRelationService

    init {
        // The session's processing of stored events, started: echoes are aggregated into their targets.
        EventInsertLiveObserver(database, io, stores, setOf(testRelationsProcessor(database, stores, client.userId, client.roomAPI, folder)))
                .onSessionStarted(Proxy.newProxyInstance(Session::class.java.classLoader, arrayOf(Session::class.java)) { _, _, _ -> null } as Session)
        // The application context comes from Robolectric, so this class can only be built inside a
        // Robolectric test.
        val context = RuntimeEnvironment.getApplication()
        val configuration = testConfiguration()
        // The first parser and the HTML renderer carry the room extensions, the second parser is
        // plain; the TextPillsUtils object overrides nothing, so only the interface's default
        // members apply.
        val markdownParser = MarkdownParser(Parser.builder().extensions(RoomModule.extensions).build(), Parser.builder().build(),
                HtmlRenderer.builder().extensions(RoomModule.extensions).build(), object : TextPillsUtils {})
        // Media metadata and thumbnails are read through the Robolectric context; the factory gets
        // the same echo repository and a state source over the same database.
        val echoFactory = LocalEchoEventFactory(AndroidVideoMetadataExtractor(context), AndroidAudioMetadataExtractor(context), client.userId,
                markdownParser, object : TextPillsUtils {}, ThumbnailExtractor(context), Any(), localEchoes, PermalinkFactory(configuration),
                DefaultClock(), StateEventDataSource(database, io, stores))
        // The editor and the relation service are given this same queue, so edits and other
        // relation events share one sending order.
        val sender = TestSenderQueue(client.baseUrl, client.userId, client.roomAPI, database, stores, localEchoes, CancelSendTracker(), folder).queue
        // Fetches one event from the server by room id and event id, wrapping the room API call in
        // executeRequest.
        val getEvent = object : GetEventTask {
            override suspend fun execute(params: GetEventTask.Params) = executeRequest(null) { client.roomAPI.getEvent(params.roomId, params.eventId) }
        }
        // The closing arguments repeat the user id, echo repository, timeline source, room API,
        // database, dispatcher and stores from above, so the service shares every piece of state
        // with the rest of this class.
        relationService = DefaultRelationService(roomId, EventEditor(sender, echoFactory, localEchoes), sender, echoFactory,
                DefaultFindReactionEventForUndoTask(stores, client.userId), editHistoryTask, DefaultFetchReactionsTask(client.roomAPI, null),
                object : FetchUserEventsTask {
                    // Any call to fetch a user's events throws IllegalStateException from error.
                    override suspend fun execute(params: FetchUserEventsTask.Params) = error("not fetching here")
                },
                getEvent,
                object : RedactEventTask {
                    // Any redaction request throws IllegalStateException in the same way.
                    override suspend fun execute(params: RedactEventTask.Params) = error("not redacting here")
                },
                object : EventInsertLiveProcessor {
                    // Returning false for every event keeps this processor out of all inserts, so
                    // process and onPostProcess are never reached through it.
                    override fun shouldProcess(eventId: String, eventType: String, insertType: EventInsertType) = false
                    override fun process(stores: SessionStores, event: org.gallarel.android.sdk.api.session.events.model.Event) = Unit
                    override fun onPostProcess() = Unit
                },
                client.userId, localEchoes, timelineEventDataSource, client.roomAPI, null, database, io, stores)
    }
}
