package org.gallarel.android.sdk.internal.session.room.timeline

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers
import org.gallarel.android.sdk.api.session.room.sender.SenderInfo
import org.gallarel.android.sdk.api.session.room.timeline.Timeline
import org.gallarel.android.sdk.api.session.room.timeline.TimelineEvent
import org.gallarel.android.sdk.api.session.room.timeline.TimelineService
import org.gallarel.android.sdk.api.session.room.timeline.TimelineSettings
import org.gallarel.android.sdk.api.util.Optional
import org.gallarel.android.sdk.internal.database.mapper.TimelineEventMapper
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.network.executeRequest
import org.gallarel.android.sdk.internal.session.room.RoomAPI

/** A room's timelines ([SqlTimeline]) and single events. */
class DefaultTimelineService(
        private val roomId: String,
        private val contextOfEventTask: DefaultGetContextOfEventTask,
        private val paginationTask: DefaultPaginationTask,
        private val fetchRoomStartTask: FetchRoomStartTask,
        private val timelineEventMapper: TimelineEventMapper,
        private val coroutineDispatchers: MatrixCoroutineDispatchers,
        private val timelineEventDataSource: SqlTimelineEventDataSource,
        private val roomAPI: RoomAPI,
        private val globalErrorReceiver: GlobalErrorHandler?,
        private val database: SessionSqlDatabaseImpl,
        private val sessionDbDispatcher: CoroutineDispatcher,
        private val stores: SessionStores,
        private val timelineRedactionSignal: TimelineRedactionSignal,
        private val timelineDecryptionSignal: TimelineDecryptionSignal,
        private val loadRoomMembers: suspend () -> Unit = {},
) : TimelineService {
    override fun createTimeline(eventId: String?, settings: TimelineSettings): Timeline = SqlTimeline(
            roomId, eventId, settings, database, sessionDbDispatcher, stores, coroutineDispatchers, paginationTask, fetchRoomStartTask,
            contextOfEventTask, timelineEventMapper, timelineRedactionSignal, timelineDecryptionSignal, loadRoomMembers)

    override fun getTimelineEvent(eventId: String): TimelineEvent? = timelineEventDataSource.getTimelineEvent(roomId, eventId)

    override fun getTimelineEventLive(eventId: String): Flow<Optional<TimelineEvent>> =
            timelineEventDataSource.getTimelineEventLive(roomId, eventId)

    override suspend fun fetchEvent(eventId: String): TimelineEvent? {
        val event = executeRequest(globalErrorReceiver) { roomAPI.getEvent(roomId, eventId) }
        return TimelineEvent(root = event, localId = 0, eventId = event.eventId ?: eventId, displayIndex = 0,
                senderInfo = SenderInfo(event.senderId.orEmpty(), null, true, null))
    }
}
