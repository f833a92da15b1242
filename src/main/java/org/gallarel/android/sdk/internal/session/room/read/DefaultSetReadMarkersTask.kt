package org.gallarel.android.sdk.internal.session.room.read

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers
import org.gallarel.android.sdk.api.session.events.model.LocalEcho
import org.gallarel.android.sdk.api.settings.LightweightSettingsStorage
import org.gallarel.android.sdk.internal.database.sql.ReadReceiptQueries
import org.gallarel.android.sdk.internal.database.sql.Timeline_event
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.database.sql.store.localUnreadCounts
import org.gallarel.android.sdk.internal.session.homeserver.DefaultHomeServerCapabilitiesService
import org.gallarel.android.sdk.internal.session.sync.handler.room.SqlReadReceiptHandler
import org.gallarel.android.sdk.internal.util.time.Clock

/**
 * Moves the user's fully-read marker and read receipt in a room: forward only, never onto a local
 * echo, the room's latest event when forced. The session database takes them at once (the
 * room's unread counts follow the receipt), then [readReceiptQueue] sends them to the server.
 * With threads on and a server that reads threaded receipts, the receipt is the main timeline's.
 * [graphPart] is the classId-24 part of the merged `SessionGraphPart` that the graph hands in.
 */
internal class DefaultSetReadMarkersTask(
        private val database: SessionSqlDatabaseImpl,
        private val dispatcher: CoroutineDispatcher,
        private val stores: SessionStores,
        @Suppress("unused") private val graphPart: Any,
        private val readReceiptHandler: SqlReadReceiptHandler,
        private val userId: String,
        private val readReceiptQueue: ReadReceiptQueue,
        private val clock: Clock,
        private val homeServerCapabilitiesService: DefaultHomeServerCapabilitiesService,
        private val lightweightSettingsStorage: LightweightSettingsStorage,
        @Suppress("unused") private val coroutineDispatchers: MatrixCoroutineDispatchers,
) {
    data class Params(
            val roomId: String,
            val fullyReadEventId: String? = null,
            val readReceiptEventId: String? = null,
            val forceReadReceipt: Boolean = false,
            val forceReadMarker: Boolean = false,
    )

    suspend fun execute(params: Params) {
        val threadsOn = lightweightSettingsStorage.areThreadMessagesEnabled() &&
                homeServerCapabilitiesService.getHomeServerCapabilities().canUseThreadReadReceiptsAndNotifications
        val threadId = if (threadsOn) MAIN_THREAD else null
        val markers = withContext(dispatcher) {
            database.transactionWithResult {
                val roomId = params.roomId
                val latest by lazy { latestEventId(roomId) }
                val fullyRead = (if (params.forceReadMarker) latest else params.fullyReadEventId)
                        ?.takeIf { isAfter(roomId, it, stores.roomSummary.row(roomId)?.read_marker_id) }
                val readReceipt = (if (params.forceReadReceipt) latest else params.readReceiptEventId)
                        ?.takeIf { isAfter(roomId, it, myReceiptEventId(roomId)) }
                fullyRead?.let {
                    database.readMarkerQueries.upsert(roomId, it)
                    database.roomSummaryQueries.updateReadMarkerId(it, roomId)
                }
                readReceipt?.let {
                    val receipt = buildMap<String, Any> {
                        put("ts", clock.epochMillis())
                        threadId?.let { thread -> put("thread_id", thread) }
                    }
                    readReceiptHandler.handle(stores, roomId, mapOf(it to mapOf(ReadReceiptQueue.READ to mapOf(userId to receipt))))
                    val counts = stores.localUnreadCounts(userId, roomId, lightweightSettingsStorage.areThreadMessagesEnabled())
                    database.roomSummaryQueries.updateUnreadState(counts.notificationCount.toLong(), counts.highlightCount.toLong(),
                            if (counts.notificationCount > 0) 1L else 0L, roomId)
                    database.roomSummaryQueries.updateMarkedUnread(0L, roomId)
                }
                buildMap {
                    fullyRead?.let { put(ReadReceiptQueue.FULLY_READ, it) }
                    readReceipt?.let { put(ReadReceiptQueue.READ, it) }
                }
            }
        }
        if (markers.isNotEmpty()) readReceiptQueue.send(params.roomId, markers, threadId)
    }

    /** The latest event of the room's live timeline that the server knows. */
    private fun latestEventId(roomId: String): String? {
        val chunkId = stores.chunk.lastForward(roomId)?.id ?: return null
        return database.timelineEventQueries.selectByChunkNewest(chunkId, LATEST_WINDOW).executeAsList()
                .map { (it as Timeline_event).event_id }
                .firstOrNull { !it.startsWith(LocalEcho.LOCAL_ID_PREFIX) }
    }

    /** The event of the user's main-timeline receipt, the row's second column. */
    private fun myReceiptEventId(roomId: String): String? =
            ReadReceiptQueries.SelectMainTimelineReceiptForUserQuery(database.readReceiptQueries, roomId, userId) {
                it.getString(1)!!
            }.executeAsOneOrNull()

    /** Whether [eventId] may replace [current]: it is no local echo and, where both are stored, comes later. */
    private fun isAfter(roomId: String, eventId: String, current: String?): Boolean {
        if (eventId.startsWith(LocalEcho.LOCAL_ID_PREFIX) || eventId == current) return false
        val currentRow = current?.let { stores.timelineEvent.getByRoomAndEventId(roomId, it) } ?: return true
        val eventRow = stores.timelineEvent.getByRoomAndEventId(roomId, eventId) ?: return true
        // Events of the same millisecond come in the timeline's order, by local_id.
        return compareValuesBy(eventRow, currentRow, { it.ts }, { it.local_id }) > 0
    }

    companion object {
        private const val MAIN_THREAD = "main"
        private const val LATEST_WINDOW = 20L
    }
}
