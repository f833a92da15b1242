package org.gallarel.android.sdk.internal.session.room.send

import com.squareup.moshi.Types
import kotlinx.coroutines.CoroutineDispatcher
import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.room.send.SendState
import org.gallarel.android.sdk.api.session.room.timeline.TimelineEvent
import org.gallarel.android.sdk.internal.database.mapper.TimelineEventMapper
import org.gallarel.android.sdk.internal.database.mapper.asDomain
import org.gallarel.android.sdk.internal.database.model.EventInsertType
import org.gallarel.android.sdk.internal.database.sql.TimelineEventQueries
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.database.sqldelight.SessionDbPriority
import org.gallarel.android.sdk.internal.database.sqldelight.awaitDbTransaction
import org.gallarel.android.sdk.internal.di.MoshiProvider
import org.gallarel.android.sdk.internal.session.room.summary.SqlRoomSummaryUpdater
import org.gallarel.android.sdk.internal.session.room.timeline.TimelineInput
import org.gallarel.android.sdk.internal.util.time.Clock
import java.util.concurrent.ConcurrentHashMap

/**
 * The local echoes of the events being sent: stored outside any chunk with their send state, so that
 * timelines show them at their live end, and kept in memory until the remote echo is known.
 */
class LocalEchoRepository internal constructor(
        private val database: SessionSqlDatabaseImpl,
        private val dispatcher: CoroutineDispatcher,
        private val stores: SessionStores,
        private val roomSummaryUpdater: SqlRoomSummaryUpdater,
        private val timelineInput: TimelineInput,
        private val timelineEventMapper: TimelineEventMapper,
        private val sessionDbPriority: SessionDbPriority,
        private val sendOutcomeTracker: SendOutcomeTracker,
        private val clock: Clock,
) {
    /** The echoes not yet answered by the server, by local id. */
    val pendingEchoes = ConcurrentHashMap<String, TimelineEvent>()

    fun getRemoteEchoId(localEchoId: String): String? = sendOutcomeTracker.getRemoteEchoId(localEchoId)

    suspend fun createLocalEcho(event: Event) {
        val eventId = event.eventId!!
        val roomId = event.roomId!!
        database.awaitDbTransaction(dispatcher) {
            stores.event.queries.insert(eventId, roomId, event.type, event.content?.let { contentAdapter.toJson(it) }, null, 0, event.stateKey,
                    event.originServerTs, event.senderId, null, null, null, event.redacts, null, null, 0, null, 0, null,
                    SendState.UNSENT.name, "NO_NEW_MESSAGE", null, null)
            stores.timelineEvent.queries.insert(stores.timelineEvent.queries.nextLocalId().executeAsOne() as Long, eventId, roomId, null,
                    event.originServerTs ?: 0L, null, null, 1L, null, null, 0L)
            // The session's event processors aggregate the echo (a reaction or an edit into its target) at once.
            stores.eventInsert.insert(eventId, event.type.orEmpty(), EventInsertType.LOCAL_ECHO)
        }
        refresh(roomId, eventId)
    }

    /** Sets the echo's send state, with what went wrong when it failed. */
    suspend fun updateSendState(eventId: String, roomId: String, sendState: SendState, sendStateDetails: String? = null) {
        database.awaitDbTransaction(dispatcher) {
            val entity = stores.event.getByEventId(eventId) ?: return@awaitDbTransaction
            stores.event.queries.updateEchoByEventId(entity.type, entity.content, sendState.name, sendStateDetails,
                    entity.decryption_result_json, entity.decryption_error_code, entity.decryption_error_reason, roomId, eventId)
            // The echo's timeline row is touched so that the timelines watching the sending rows rebuild.
            stores.timelineEvent.queries.touchByEventId(eventId)
        }
        refresh(roomId, eventId)
    }

    /** Rewrites the echo's content, e.g. with the address of its uploaded media. */
    suspend fun updateEchoContent(roomId: String, eventId: String, transform: (Map<String, Any>) -> Map<String, Any>) {
        database.awaitDbTransaction(dispatcher) {
            val entity = stores.event.getByEventId(eventId) ?: return@awaitDbTransaction
            val content = entity.content?.let { contentAdapter.fromJson(it) }.orEmpty()
            stores.event.queries.updateEchoByEventId(entity.type, contentAdapter.toJson(transform(content)), entity.send_state_str ?: SendState.UNSENT.name,
                    entity.send_state_details, entity.decryption_result_json, entity.decryption_error_code, entity.decryption_error_reason, roomId, eventId)
            stores.timelineEvent.queries.touchByEventId(eventId)
        }
        refresh(roomId, eventId)
    }

    /** The server took the echo under [remoteEventId]. */
    suspend fun onSent(eventId: String, roomId: String, remoteEventId: String) {
        sendOutcomeTracker.onSent(eventId, remoteEventId)
        updateSendState(eventId, roomId, SendState.SENT)
        pendingEchoes.remove(eventId)
    }

    /** Removes an echo that is not to be sent. */
    suspend fun deleteLocalEcho(roomId: String, eventId: String) {
        database.awaitDbTransaction(dispatcher) { stores.timelineEvent.queries.deleteSendingByRoomAndEventId(roomId, eventId) }
        pendingEchoes.remove(eventId)
    }

    /** The room's echoes whose sending failed. */
    fun getFailedEchoes(roomId: String): List<TimelineEvent> =
            TimelineEventQueries.SelectSendingByRoomQuery(stores.timelineEvent.queries, roomId) { it.getString(2)!! }.executeAsList()
                    .mapNotNull { eventId -> stores.timelineEvent.getByRoomAndEventId(roomId, eventId)?.let { timelineEventMapper.map(it) } }
                    .filter { it.sendState.hasFailed() }

    /** The echo as stored now, with the media address an upload wrote into it. */
    fun getUpToDateEcho(eventId: String): Event? = stores.event.getByEventId(eventId)?.asDomain()

    fun getSendState(eventId: String): SendState? = stores.event.getByEventId(eventId)?.send_state_str?.let { SendState.valueOf(it) }

    /** The stored send-state details of a failed echo. */
    fun getSendStateDetails(eventId: String): String? = stores.event.getByEventId(eventId)?.send_state_details

    private fun refresh(roomId: String, eventId: String) {
        stores.timelineEvent.getByRoomAndEventId(roomId, eventId)?.let { pendingEchoes[eventId] = timelineEventMapper.map(it) }
    }

    private companion object {
        val contentAdapter = MoshiProvider.providesMoshi().adapter<Map<String, Any>>(
                Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))
    }
}
