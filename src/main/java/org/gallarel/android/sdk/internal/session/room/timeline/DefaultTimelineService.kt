/*
 * Serves one room's timelines and single events, all scoped to the room id given at construction.
 * createTimeline opens a sliding sync subscription for the room and builds an SqlTimeline over the
 * session database, wiring in the pagination, context, room-start and thread tasks, the event
 * mapper, and the redaction and decryption signals. The timeline also receives a callback that
 * releases the subscription and one that loads the room's members. Single events are read from
 * SqlTimelineEventDataSource, from the local event table, or from the server by id or by
 * timestamp.
 */
package org.gallarel.android.sdk.internal.session.room.timeline

import kotlinx.coroutines.withContext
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
import org.gallarel.android.sdk.internal.session.room.membership.LoadRoomMembersTask
import org.gallarel.android.sdk.internal.session.room.relation.threads.DefaultFetchThreadTimelineTask
import org.gallarel.android.sdk.internal.session.room.send.LocalEchoEventFactory
import org.gallarel.android.sdk.internal.session.room.state.StateEventDataSource
import org.gallarel.android.sdk.internal.session.sync.sliding.SlidingSyncRoomSubscriptions
import org.gallarel.android.sdk.internal.util.time.Clock
import javax.inject.Provider

/** A room's timelines ([SqlTimeline]) and single events. */
class DefaultTimelineService internal constructor(
        private val roomId: String,
        private val timelineInput: TimelineInput,
        private val contextOfEventTask: DefaultGetContextOfEventTask,
        private val eventDecryptorProvider: Provider<*>,
        private val paginationTask: DefaultPaginationTask,
        private val fetchRoomStartTask: DefaultFetchRoomStartTask,
        private val fetchTokenAndPaginateTask: DefaultFetchTokenAndPaginateTask,
        private val fetchThreadTimelineTask: DefaultFetchThreadTimelineTask,
        private val timelineEventMapper: TimelineEventMapper,
        private val loadRoomMembersTask: LoadRoomMembersTask,
        private val coroutineDispatchers: MatrixCoroutineDispatchers,
        private val timelineEventDataSource: SqlTimelineEventDataSource,
        private val clock: Clock,
        private val stateEventDataSource: StateEventDataSource,
        private val localEchoEventFactory: LocalEchoEventFactory,
        private val roomAPI: RoomAPI,
        private val globalErrorReceiver: GlobalErrorHandler?,
        private val database: SessionSqlDatabaseImpl,
        private val sessionDbDispatcher: CoroutineDispatcher,
        private val readDispatcher: CoroutineDispatcher,
        private val stores: SessionStores,
        private val timelineRedactionSignal: TimelineRedactionSignal,
        private val timelineDecryptionSignal: TimelineDecryptionSignal,
        private val slidingSyncRoomSubscriptions: SlidingSyncRoomSubscriptions,
) : TimelineService {
    /** A new timeline of the room; while it is not disposed, sliding sync keeps the room subscribed. */
    override fun createTimeline(eventId: String?, settings: TimelineSettings): Timeline {
        // Each call opens the subscription once and hands the new timeline a matching release for
        // this room, so opens and releases pair up only if every timeline calls its release.
        slidingSyncRoomSubscriptions.open(roomId)
        // The decryptor provider is untyped; its value is cast to a nullable
        // TimelineEventDecryptor, so a null is passed on as null. The trailing lambda loads this
        // room's members when the timeline runs it.
        return SqlTimeline(roomId, eventId, settings, database, sessionDbDispatcher, stores, coroutineDispatchers, paginationTask,
                fetchTokenAndPaginateTask, fetchThreadTimelineTask, fetchRoomStartTask, contextOfEventTask, timelineEventMapper,
                timelineRedactionSignal, timelineDecryptionSignal, eventDecryptorProvider.get() as TimelineEventDecryptor?, { slidingSyncRoomSubscriptions.release(roomId) }
        ) { loadRoomMembersTask.execute(LoadRoomMembersTask.Params(roomId)) }
    }

    // Reads through the data source with this room's id; null means it has no such event for the
    // room.
    override fun getTimelineEvent(eventId: String): TimelineEvent? = timelineEventDataSource.getTimelineEvent(roomId, eventId)

    // The same lookup as getTimelineEvent, delivered as a Flow from the data source.
    override fun getTimelineEventLive(eventId: String): Flow<Optional<TimelineEvent>> =
            timelineEventDataSource.getTimelineEventLive(roomId, eventId)

    override suspend fun fetchEvent(eventId: String): TimelineEvent? {
        // Goes to the server on every call. The local store is neither read nor updated, so the
        // result is not kept.
        val event = executeRequest(globalErrorReceiver) { roomAPI.getEvent(roomId, eventId) }
        // A bare wrapper with no stored position: localId and displayIndex are 0. The event id
        // falls back to the requested id when the server's event lacks one. SenderInfo gets the
        // sender id, or an empty string if there is none, with null, true and null for its other
        // fields.
        return TimelineEvent(root = event, localId = 0, eventId = event.eventId ?: eventId, displayIndex = 0,
                senderInfo = SenderInfo(event.senderId.orEmpty(), null, true, null))
    }

    // Runs on the session database dispatcher, not the caller's.
    override suspend fun getUserEventIds(userId: String): List<String> = withContext(sessionDbDispatcher) {
        // Each stored id is turned into a String, and a user with no events in this room gives an
        // empty list.
        database.eventQueries.selectEventIdsByRoomAndSender(roomId, userId).executeAsList().map { it.toString() }
    }

    // The "f" argument is passed unchanged to the room API. The eventId of the answer is returned
    // as is, so an answer without one gives null.
    override suspend fun getEventIdByTimestamp(timestamp: Long): String? =
            executeRequest(globalErrorReceiver) { roomAPI.getEventByTimestamp(roomId, timestamp, "f") }.eventId
}
