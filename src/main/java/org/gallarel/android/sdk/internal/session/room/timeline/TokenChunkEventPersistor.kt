package org.gallarel.android.sdk.internal.session.room.timeline

import com.squareup.moshi.Types
import kotlinx.coroutines.CoroutineDispatcher
import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.api.session.events.model.UnsignedData
import org.gallarel.android.sdk.internal.database.model.EventInsertType
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.database.sqldelight.awaitDbTransaction
import org.gallarel.android.sdk.internal.di.MoshiProvider
import dagger.Lazy
import org.gallarel.android.sdk.api.settings.LightweightSettingsStorage
import org.gallarel.android.sdk.internal.session.StreamEventsManager
import org.gallarel.android.sdk.internal.util.time.Clock

/**
 * Stores a page of history ([TokenChunkEvent]) into a chunk: its new events, the token to page on from,
 * and, when the page runs into events another chunk already holds, that chunk merged into this one.
 */
class TokenChunkEventPersistor internal constructor(
        private val database: SessionSqlDatabaseImpl,
        private val dispatcher: CoroutineDispatcher,
        private val stores: SessionStores,
        private val userId: String,
        private val lightweightSettingsStorage: LightweightSettingsStorage,
        private val streamEventsManager: Lazy<StreamEventsManager>,
        private val clock: Clock,
) {
    enum class Result {
        /** The page was stored, and more history lies beyond it. */
        SUCCESS,

        /** No more events in this direction: the room's start (or its live end) is reached. */
        REACHED_END
    }

    fun chunkIdIncludingEvent(roomId: String, eventId: String): Long? = stores.chunk.findMainChunkIdIncludingEvent(roomId, eventId)

    /** A new chunk of the room's main timeline, between [prevToken] and [nextToken]. */
    fun newChunk(roomId: String, prevToken: String?, nextToken: String?): Long = stores.chunk.insert(roomId, prevToken, nextToken, false, false, null, false)

    suspend fun insertInDb(receivedChunk: TokenChunkEvent, roomId: String, chunkId: Long, direction: PaginationDirection): Result =
            database.awaitDbTransaction(dispatcher) {
                @Suppress("UNCHECKED_CAST")
                val events = receivedChunk.events as List<Event>
                @Suppress("UNCHECKED_CAST")
                val members = (receivedChunk.stateEvents as List<Event>).filter { it.type == EventType.STATE_ROOM_MEMBER }
                var merged = false
                // Local ids follow the events' order (where their times are equal): a backward page goes below the chunk's lowest.
                var lowestLocalId = if (direction == PaginationDirection.BACKWARDS) {
                    stores.timelineEvent.queries.selectByChunk(chunkId).executeAsList().minOfOrNull { it.local_id }
                } else null
                for (event in events) {
                    val eventId = event.eventId ?: continue
                    val holder = stores.chunk.findMainChunkIdIncludingEvent(roomId, eventId)
                    if (holder != null) {
                        if (holder != chunkId) {
                            stores.chunk.mergeInto(chunkId, holder)
                            merged = true
                        }
                        continue
                    }
                    val localId = lowestLocalId?.minus(1) ?: stores.timelineEvent.queries.nextLocalId().executeAsOne() as Long
                    if (direction == PaginationDirection.BACKWARDS) lowestLocalId = localId
                    insertEvent(roomId, chunkId, localId, event, members)
                }
                // A merge carried the tokens of the chunk met; otherwise the page's end is where the next page starts.
                if (!merged) {
                    if (direction == PaginationDirection.BACKWARDS) stores.chunk.updatePrevToken(chunkId, receivedChunk.end)
                    else stores.chunk.getQueries().updateNextToken(chunkId, receivedChunk.end)
                }
                if (receivedChunk.end == null || events.isEmpty()) Result.REACHED_END else Result.SUCCESS
            }

    private fun insertEvent(roomId: String, chunkId: Long, localId: Long, event: Event, members: List<Event>) {
        val eventId = event.eventId!!
        if (stores.event.getByEventId(eventId) == null) {
            stores.event.queries.insert(eventId, roomId, event.type, event.content?.let { contentAdapter.toJson(it) },
                    event.prevContent?.let { contentAdapter.toJson(it) }, 0, event.stateKey, event.originServerTs, event.senderId,
                    null, event.unsignedData?.age, event.unsignedData?.let { unsignedAdapter.toJson(it) }, event.redacts, null,
                    null, 0, null, 0, null, "SYNCED", "NO_NEW_MESSAGE", null, null)
            stores.eventInsert.insert(eventId, event.type.orEmpty(), EventInsertType.PAGINATION)
        }
        // The sender as the page's member states knew them.
        val member = members.lastOrNull { it.stateKey == event.senderId }?.content
        val name = member?.get("displayname") as? String
        val sameName = name != null && members.count { it.content?.get("displayname") == name } > 1
        stores.timelineEvent.queries.insert(localId, eventId, roomId, chunkId,
                event.originServerTs ?: 0L, null, name, if (sameName) 0L else 1L, member?.get("avatar_url") as? String, null, 0L)
    }

    companion object {
        private val contentAdapter = MoshiProvider.providesMoshi().adapter<Map<String, Any>>(
                Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))
        private val unsignedAdapter = MoshiProvider.providesMoshi().adapter(UnsignedData::class.java)
    }
}
