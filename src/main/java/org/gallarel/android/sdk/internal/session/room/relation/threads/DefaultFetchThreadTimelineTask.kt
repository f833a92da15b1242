/*
 * Fetches one page of a thread's replies from the given token and, when that page is the last one,
 * the thread's root too. In one database transaction it then gives each event a local id below the
 * chunk's lowest, stores it and moves the chunk's backward token. Both network requests finish
 * before the transaction opens. The result tells the caller whether the start of the thread was
 * reached.
 */
package org.gallarel.android.sdk.internal.session.room.relation.threads

import com.squareup.moshi.Types
import kotlinx.coroutines.CoroutineDispatcher
import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.events.model.RelationType
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.database.sqldelight.awaitDbTransaction
import org.gallarel.android.sdk.internal.di.MoshiProvider
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.network.executeRequest
import org.gallarel.android.sdk.internal.session.room.RoomAPI
import org.gallarel.android.sdk.internal.session.room.timeline.GetEventTask
import org.gallarel.android.sdk.internal.session.room.timeline.TokenChunkEventPersistor
import org.gallarel.android.sdk.internal.util.time.Clock

/**
 * Pages a thread back into its own chunk: the replies (/relations with m.thread, newest first) from the chunk's backward token,
 * and, once they are all in, the thread's root (/event) above them.
 */
internal class DefaultFetchThreadTimelineTask(
        private val roomAPI: RoomAPI,
        private val globalErrorReceiver: GlobalErrorHandler?,
        private val database: SessionSqlDatabaseImpl,
        private val dispatcher: CoroutineDispatcher,
        private val stores: SessionStores,
        private val clock: Clock,
        private val getEventTask: GetEventTask,
) {
    data class Params(val roomId: String, val rootThreadEventId: String, val chunkId: Long, val from: String?, val limit: Int)

    suspend fun execute(params: Params): TokenChunkEventPersistor.Result {
        val page = executeRequest(globalErrorReceiver, canRetry = true) {
            roomAPI.getRelationsWithType(params.roomId, params.rootThreadEventId, RelationType.THREAD, params.from, params.limit)
        }
        /**
         * No next_batch means the oldest reply is in this page, so the root is fetched only then.
         */
        val root = if (page.nextBatch == null) getEventTask.execute(GetEventTask.Params(params.roomId, params.rootThreadEventId)) else null
        database.awaitDbTransaction(dispatcher) {
            // Ids count down from the chunk's lowest, or from nextLocalId when the chunk is empty.
            // The page comes newest first with the root last, so each older event gets a smaller
            // id: a lowest of 100 and two replies give 99 and 98, and the root 97.
            var localId = stores.timelineEvent.queries.selectByChunk(params.chunkId).executeAsList().minOfOrNull { it.local_id }
                    ?: stores.timelineEvent.queries.nextLocalId().executeAsOne() as Long
            (page.chunks + listOfNotNull(root)).forEach { event ->
                localId -= 1
                insert(params.roomId, params.chunkId, localId, event)
            }
            // At the end this is null, so nothing is left to page back from.
            stores.chunk.updatePrevToken(params.chunkId, page.nextBatch)
            // Once the root is in, the chunk is marked complete backwards.
            if (root != null) stores.chunk.setLastBackward(params.chunkId, true)
        }
        return if (root != null) TokenChunkEventPersistor.Result.REACHED_END else TokenChunkEventPersistor.Result.SUCCESS
    }

    private fun insert(roomId: String, chunkId: Long, localId: Long, event: Event) {
        val eventId = event.eventId ?: return
        // An event already stored keeps its row, and only its timeline entry for this chunk is
        // added.
        if (stores.event.getByEventId(eventId) == null) {
            // A missing origin timestamp falls back to the clock here, but to 0 in the timeline
            // row below.
            stores.event.queries.insert(eventId, roomId, event.type, event.content?.let { contentAdapter.toJson(it) },
                    event.prevContent?.let { contentAdapter.toJson(it) }, 0, event.stateKey, event.originServerTs ?: clock.epochMillis(),
                    event.senderId, null, event.unsignedData?.age, null, event.redacts, null, null, 0, null, 0, null, "SYNCED", "NO_NEW_MESSAGE",
                    null, null)
        }
        stores.timelineEvent.queries.insert(localId, eventId, roomId, chunkId, event.originServerTs ?: 0L, null, null, 1L, null, null, 1L)
    }

    private companion object {
        /**
         * Built once and shared by every insert.
         */
        val contentAdapter = MoshiProvider.providesMoshi().adapter<Map<String, Any>>(
                Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))
    }
}
