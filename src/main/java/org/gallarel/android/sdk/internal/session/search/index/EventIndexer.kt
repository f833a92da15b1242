package org.gallarel.android.sdk.internal.session.search.index

import dagger.Lazy
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers
import org.gallarel.android.sdk.api.session.crypto.CryptoService
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.events.model.UnsignedData
import org.gallarel.android.sdk.api.session.room.model.Membership
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.model.EventInsertType
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.database.sqldelight.SessionDbPriority
import org.gallarel.android.sdk.internal.database.sqldelight.awaitDbTransaction
import org.gallarel.android.sdk.internal.di.MoshiProvider
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.network.executeRequest
import org.gallarel.android.sdk.internal.session.EventInsertLiveProcessor
import org.gallarel.android.sdk.internal.session.SessionLifecycleObserver
import org.gallarel.android.sdk.internal.session.room.RoomAPI
import org.gallarel.android.sdk.internal.session.room.redaction.RedactedContentStore
import org.gallarel.android.sdk.internal.session.room.redaction.db.Redacted_content
import org.gallarel.android.sdk.internal.util.DefaultBackgroundDetectionObserver
import kotlin.jvm.internal.Ref

/**
 * Keeps the local message index ([EventIndexStore]) in step with the session: the events the sync
 * stores, those decrypted later, the history of the joined rooms (fetched backwards from the
 * server) and the redactions. Encrypted events are indexed in their clear form. It starts with
 * the session and takes the events as the session inserts them.
 */
internal class EventIndexer(
        val database: SessionSqlDatabaseImpl,
        private val dbDispatcher: CoroutineDispatcher,
        val stores: SessionStores,
        val indexStore: EventIndexStore,
        val redactedContentStore: RedactedContentStore,
        private val roomAPI: RoomAPI,
        private val cryptoService: Lazy<CryptoService>,
        private val globalErrorReceiver: GlobalErrorHandler?,
        coroutineDispatchers: MatrixCoroutineDispatchers,
        private val backgroundDetectionObserver: DefaultBackgroundDetectionObserver,
        private val sessionDbPriority: SessionDbPriority,
) : DecryptedEventIndexer, EventInsertLiveProcessor, SessionLifecycleObserver {
    private val scope = CoroutineScope(SupervisorJob() + coroutineDispatchers.io)

    /** Whether the index is kept at all; on until the user turns it off. Turned off, the running work stops. */
    var isEnabled: Boolean
        get() = indexStore.meta(META_ENABLED) != false.toString()
        set(value) {
            indexStore.setMeta(META_ENABLED, value.toString())
            if (!value) scope.coroutineContext.cancelChildren()
        }

    /** Whether the rooms that are not encrypted, which the server can search, are indexed too. */
    var indexesUnencryptedRooms: Boolean
        get() = indexStore.meta(META_UNENCRYPTED) != false.toString()
        set(value) = indexStore.setMeta(META_UNENCRYPTED, value.toString())

    /** Sweeps the stored events and crawls the joined rooms' history, in the background. */
    fun start() = scope.launch { if (isEnabled) with(StartIndexing()) { run() } }

    fun processEvent(event: Event) = scope.launch {
        if (isEnabled && (indexesUnencryptedRooms || event.type == "m.room.encrypted")) with(ProcessEvent(event)) { run() }
    }

    fun onEventsDecrypted(events: List<IndexableEvent>) = scope.launch { if (isEnabled) with(AddDecryptedEvents(events)) { run() } }

    override fun onSessionStarted(session: Session) {
        start()
    }

    /** Local echoes are left out: their remote echoes are indexed. */
    override fun shouldProcess(eventId: String, eventType: String, insertType: EventInsertType): Boolean = insertType != EventInsertType.LOCAL_ECHO

    override fun process(stores: SessionStores, event: Event) {
        processEvent(event)
    }

    override fun onPostProcess() = Unit

    fun onEventRedacted(redactedEventId: String, redactionEvent: Event?) =
            scope.launch { with(HandleEventRedacted(redactedEventId, redactionEvent)) { run() } }

    /** A new index format indexes everything again: the sweep starts over and replaces the rows. */
    suspend fun rebuildIfFormatChanged() {
        if (indexStore.meta(META_FORMAT) == FORMAT) return
        indexStore.setMeta(META_SWEPT_UP_TO, "0")
        indexStore.setMeta(META_FORMAT, FORMAT)
    }

    /** Indexes the events of the session database not indexed yet, in batches by row id. */
    suspend fun sweepEventTable() {
        val watermark = Ref.LongRef().apply { element = indexStore.meta(META_SWEPT_UP_TO)?.toLongOrNull() ?: 0L }
        while (true) {
            val batch = database.awaitDbTransaction(dbDispatcher, SweepBatchLambda(this, watermark))
            if (batch.isEmpty()) return
            batch.forEach { (_, event) -> index(event, replace = true) }
            watermark.element = batch.last().first
            indexStore.setMeta(META_SWEPT_UP_TO, watermark.element.toString())
        }
    }

    /**
     * Fetches the history of each joined room backwards, from where the last crawl stopped (or the
     * start of the room's latest stored chunk), until the room's first event.
     */
    suspend fun crawl() {
        val roomIds = database.roomSummaryQueries.selectRoomIdsByMembership(Membership.JOIN.name).executeAsList()
        for (roomId in roomIds) {
            val crawled = indexStore.crawledToken(roomId)
            if (crawled == CRAWL_DONE) continue
            var from = crawled ?: database.transactionWithResult(bodyWithReturn = RoomHasMoreHistoryLambda(this, roomId))
            while (from != null) {
                val page = executeRequest(globalErrorReceiver) { roomAPI.getRoomMessagesFrom(roomId, from, "b", CRAWL_PAGE, null) }
                page.chunk.orEmpty().forEach { index(it.copy(roomId = roomId), replace = false) }
                from = page.end?.takeIf { it != from && page.chunk.orEmpty().isNotEmpty() }
                indexStore.setCrawledToken(roomId, from ?: CRAWL_DONE)
            }
        }
    }

    /** Indexes [event], decrypted first when it is encrypted; one that can't be decrypted is left out. */
    private suspend fun index(event: Event, replace: Boolean) {
        if (event.type != "m.room.encrypted") {
            if (indexesUnencryptedRooms) indexStore.index(event, replace = replace)
            return
        }
        val clear = runCatching { cryptoService.get().decryptEvent(event, "") }.getOrNull()?.clearEvent ?: return
        @Suppress("UNCHECKED_CAST")
        indexStore.index(event, clear["type"] as? String, clear["content"] as? Map<String, Any>, replace)
    }

    fun stripIndexedEvent(eventId: String, redactionEvent: Event?) = indexStore.redact(eventId, redactionEvent)

    /** Indexes the content the user kept of a redacted event; as a redaction it is marked redacted, so no search finds it. */
    fun indexPreservedContent(preserved: Redacted_content, isRedaction: Boolean, redactionEvent: Event?) {
        @Suppress("UNCHECKED_CAST")
        val content = runCatching { MoshiProvider.providesMoshi().adapter(Map::class.java).fromJson(preserved.content) as Map<String, Any> }.getOrNull()
        val event = Event(preserved.clear_type, preserved.event_id, content, originServerTs = preserved.origin_server_ts,
                senderId = preserved.sender, roomId = preserved.room_id)
        val row = toIndexable(event, event.type, content) ?: return
        val json = if (isRedaction) eventAdapter.toJson(event.markRedacted(redactionEvent)) else row.eventJson
        indexStore.addEvents(listOf(IndexableEvent(row.eventId, row.roomId, row.sender, row.originServerTs, row.contentText, json, row.msgtype, row.mentions)))
    }

    companion object {
        @JvmField val eventAdapter = MoshiProvider.providesMoshi().adapter(Event::class.java)
        private const val FORMAT = "1"
        private const val META_FORMAT = "format"
        private const val META_SWEPT_UP_TO = "swept_up_to"
        private const val META_ENABLED = "enabled"
        private const val META_UNENCRYPTED = "unencrypted_rooms"
        private const val CRAWL_DONE = ""
        private const val CRAWL_PAGE = 100
    }
}

/** This event marked redacted by [redactionEvent], as the server gives a redacted event. */
internal fun Event.markRedacted(redactionEvent: Event?): Event =
        copy(unsignedData = (unsignedData ?: UnsignedData(null)).copy(redactedEvent = redactionEvent?.copy(unsignedData = null)))
