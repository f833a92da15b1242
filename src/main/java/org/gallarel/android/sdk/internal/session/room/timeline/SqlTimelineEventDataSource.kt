/*
 * Looks up one room timeline event by room and event id. It tries the session store first. For ids
 * carrying the local prefix, it then tries the store row under the remote id that the local echo
 * repository maps to, and finally that repository's in-memory pending echoes. The live variant
 * turns a SQLDelight query on the same row into a flow, and each time that query emits it runs the
 * full lookup again. The local echo repository is held as a Lazy and resolved only when a local id
 * misses the store.
 */
package org.gallarel.android.sdk.internal.session.room.timeline

import dagger.Lazy
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.gallarel.android.sdk.api.session.room.timeline.TimelineEvent
import org.gallarel.android.sdk.api.util.Optional
import org.gallarel.android.sdk.internal.database.mapper.TimelineEventMapper
import app.cash.sqldelight.coroutines.asFlow
import org.gallarel.android.sdk.internal.database.sql.SelectByIdRowMapper
import org.gallarel.android.sdk.internal.database.sql.TimelineEventQueries
import org.gallarel.android.sdk.internal.database.sql.TimelineEventSelectById1
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.session.room.send.LocalEchoRepository
import javax.inject.Inject

class SqlTimelineEventDataSource
@Inject
constructor(
    private val database: SessionSqlDatabaseImpl,
    private val dispatcher: CoroutineDispatcher,
    private val stores: SessionStores,
    private val timelineEventMapper: TimelineEventMapper,
    private val localEchoRepository: Lazy<LocalEchoRepository>
) {
    // An id without the "$local." prefix that is missing from the store returns null at once. For
    // a local id, the store row wins over the pending echo once a remote id is mapped.
    fun getTimelineEvent(roomId: String, eventId: String): TimelineEvent? {
        stores.timelineEvent.getByRoomAndEventId(roomId, eventId)?.let {
            return timelineEventMapper.map(it, buildReadReceipts = true)
        }

        val isLocalEvent = eventId.startsWith("\$local.")

        if (!isLocalEvent) {
            return null
        }

        // The Lazy is resolved only on this path, so lookups of ids without the local prefix never
        // touch the repository.
        val remoteEventId = localEchoRepository.get().getRemoteEchoId(eventId)

        // With no mapped remote id, the store is not queried a second time and the pending echo is
        // returned.
        if (remoteEventId != null) {
            stores.timelineEvent.getByRoomAndEventId(roomId, remoteEventId)?.let {
                return timelineEventMapper.map(it, buildReadReceipts = true)
            }
        }

        // Still not synced: fall back to the in-memory pending echo
        return localEchoRepository.get().pendingEchoes[eventId]
    }

    /** The event, read again each time its timeline row changes. */
    fun getTimelineEventLive(roomId: String, eventId: String): Flow<Optional<TimelineEvent>> = TimelineEventFlow(
            TimelineEventQueries.SelectByRoomAndEventIdQuery(stores.timelineEvent.queries, roomId, eventId,
                    TimelineEventSelectById1(SelectByIdRowMapper)).asFlow(), this, roomId, eventId)

    /**
     * Re-reads the event from [source] each time [upstream] emits.
     */
    private class TimelineEventFlow(
        private val upstream: Flow<*>,
        private val source: SqlTimelineEventDataSource,
        private val roomId: String,
        private val eventId: String
    ) : Flow<Optional<TimelineEvent>> {

        override suspend fun collect(collector: FlowCollector<Optional<TimelineEvent>>) {
            upstream.collect {
                // The upstream value is ignored, and each emission re-runs the whole lookup,
                // including its local-echo fallbacks.
                collector.emit(Optional(source.getTimelineEvent(roomId, eventId)))
            }
        }
    }
}
