package org.gallarel.android.sdk.internal.session.room.timeline

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.internal.database.sql.Timeline_event
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.database.sqldelight.awaitDbTransaction
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.network.executeRequest
import org.gallarel.android.sdk.internal.session.room.RoomAPI

/**
 * A room joined again can have its new events appended to the live chunk that ended when the
 * user left, with what happened while they were away missing in between. The live end, from the
 * user's join on, moves into a chunk of its own that pages back from the join (the token of its
 * /context), so that back-pagination fetches the missing part and merges the chunks where they meet.
 */
internal class DefaultReanchorRejoinedRoomTask(
        private val roomAPI: RoomAPI,
        private val globalErrorReceiver: GlobalErrorHandler?,
        private val database: SessionSqlDatabaseImpl,
        private val dispatcher: CoroutineDispatcher,
        private val stores: SessionStores,
        private val userId: String,
) {
    suspend fun execute(roomId: String) {
        val joinEventId = withContext(dispatcher) { stores.currentStateEvent.getOne(roomId, EventType.STATE_ROOM_MEMBER, userId)?.event_id } ?: return
        val live = withContext(dispatcher) { stores.chunk.lastForward(roomId) } ?: return
        val join = withContext(dispatcher) { database.timelineEventQueries.selectInChunkByEventId(live.id, joinEventId).executeAsOneOrNull() } ?: return
        @Suppress("UNCHECKED_CAST")
        val events = withContext(dispatcher) { database.timelineEventQueries.selectByChunk(live.id).executeAsList() as List<Timeline_event> }
        // A chunk that starts with the join is anchored already.
        if (events.none { it.ts < join.ts }) return
        val context = executeRequest(globalErrorReceiver) { roomAPI.getContextOfEvent(roomId, joinEventId, 0) }
        database.awaitDbTransaction(dispatcher) {
            stores.chunk.getQueries().updateLastForward(0, live.id)
            val anchored = stores.chunk.insert(roomId, context.start, live.next_token, isLastBackward = false, isLastForward = true,
                    rootThreadEventId = null, isRootThread = false)
            events.filter { it.ts >= join.ts }.forEach { database.timelineEventQueries.updateChunkId(anchored, it.id) }
        }
    }
}
