package org.gallarel.android.sdk.internal.session.room.relation

import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.api.session.events.model.RelationType
import org.gallarel.android.sdk.internal.crypto.CryptoSessionInfoProvider
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.network.executeRequest
import org.gallarel.android.sdk.internal.session.room.RoomAPI
import org.gallarel.android.sdk.internal.session.room.timeline.SqlTimelineEventDataSource

/** Reads the edits of an event from the server. */
internal interface FetchEditHistoryTask {
    data class Params(val roomId: String, val eventId: String)

    /** The original event first, then its valid edits from the oldest to the newest. */
    suspend fun execute(params: Params): List<Event>
}

/**
 * Pages through the event's replace relations. An edit counts only when its sender is the
 * original's sender and it keeps the original's type (a message may be edited through an
 * encrypted event); anything else in the relations is dropped. The original is the stored one,
 * decrypted, when the session has it.
 */
internal class DefaultFetchEditHistoryTask(
        private val roomAPI: RoomAPI,
        private val globalErrorReceiver: GlobalErrorHandler?,
        @Suppress("unused") private val cryptoSessionInfoProvider: CryptoSessionInfoProvider,
        private val timelineEventDataSource: SqlTimelineEventDataSource,
) : FetchEditHistoryTask {
    override suspend fun execute(params: FetchEditHistoryTask.Params): List<Event> {
        val relations = ArrayList<Event>()
        var originalEvent: Event? = null
        var from: String? = null
        do {
            val page = executeRequest(globalErrorReceiver) {
                roomAPI.getRelationsWithType(params.roomId, params.eventId, RelationType.REPLACE, from)
            }
            originalEvent = originalEvent ?: page.originalEvent
            relations += page.chunks
            from = page.nextBatch
        } while (from != null)
        val original = timelineEventDataSource.getTimelineEvent(params.roomId, params.eventId)?.root ?: originalEvent ?: executeRequest(globalErrorReceiver) { roomAPI.getEvent(params.roomId, params.eventId) }
        val edits = relations
                .filter { it.senderId == original.senderId && (it.type == original.type || it.type == EventType.ENCRYPTED) }
                .distinctBy { it.eventId }
                .sortedBy { it.originServerTs ?: 0L }
        return listOf(original) + edits
    }
}
