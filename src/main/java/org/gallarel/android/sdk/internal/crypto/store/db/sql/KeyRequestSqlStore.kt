/*
 * Stores outgoing room key requests and the replies to them through cryptoKeyRequestQueries,
 * turning rows back into OutgoingKeyRequest with Moshi adapters for the request body, the
 * recipients map and the reply events. The lookup by room and session feeds the lookup by whole
 * body, which getOrAddOutgoingRoomKeyRequest runs inside a transaction so that it inserts only
 * when no equal request is found. The methods that delete by id, by state or by age remove the
 * key_request_reply rows for the matching ids along with the requests, each within one
 * transaction.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import com.squareup.moshi.Types
import org.gallarel.android.sdk.api.session.crypto.OutgoingKeyRequest
import org.gallarel.android.sdk.api.session.crypto.OutgoingRoomKeyRequestState
import org.gallarel.android.sdk.api.session.crypto.model.RoomKeyRequestBody
import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.internal.crypto.store.db.sql.matrixsdkcore.CryptoSqlDatabaseImpl
import org.gallarel.android.sdk.internal.di.MoshiProvider
import org.gallarel.android.sdk.internal.util.time.DefaultClock
import java.util.UUID

/**
 * The room key requests this device sends (outgoing_key_request) and the answers they got
 * (key_request_reply). The request body and its recipients are kept as JSON.
 */
internal class KeyRequestSqlStore(
        val database: CryptoSqlDatabaseImpl,
        private val clock: DefaultClock
) {
    /**
     * A getter, so each use reads cryptoKeyRequestQueries from the database again.
     */
    private val queries get() = database.cryptoKeyRequestQueries
    private val bodyAdapter = MoshiProvider.moshi.adapter(RoomKeyRequestBody::class.java)
    /**
     * Matches the Map<String, List<String>> that getOrAddOutgoingRoomKeyRequest takes, stored as
     * JSON.
     */
    private val recipientsAdapter = MoshiProvider.moshi.adapter<Map<String, List<String>>>(Types.newParameterizedType(Map::class.java,
            String::class.java, Types.newParameterizedType(List::class.java, String::class.java)))
    private val eventAdapter = MoshiProvider.moshi.adapter(Event::class.java)

    /**
     * A NULL body or recipients column gives a null body or an empty map, a NULL index gives 0 and
     * a NULL id gives an empty string. A state string that names no constant makes valueOf throw
     * IllegalArgumentException.
     */
    private fun Outgoing_key_request.toModel() = OutgoingKeyRequest(
            requestBody = requested_info_str?.let { bodyAdapter.fromJson(it) },
            recipients = recipients_data?.let { recipientsAdapter.fromJson(it) }.orEmpty(),
            fromIndex = requested_index?.toInt() ?: 0,
            requestId = request_id.orEmpty(),
            state = OutgoingRoomKeyRequestState.valueOf(request_state_str)
    )

    fun getOutgoingRoomKeyRequests(): ArrayList<OutgoingKeyRequest> = ArrayList(queries.okrSelectAll().executeAsList().map { it.toModel() })

    fun getOutgoingRoomKeyRequests(inStates: Set<OutgoingRoomKeyRequestState>): ArrayList<OutgoingKeyRequest> =
            ArrayList(queries.okrSelectByStates(ArrayList(inStates.map { it.name })).executeAsList().map { it.toModel() })

    fun getOutgoingRoomKeyRequest(roomId: String?, sessionId: String?): List<OutgoingKeyRequest> =
            queries.okrSelectByRoomAndSession(roomId, sessionId).executeAsList().map { it.toModel() }

    /**
     * SQL narrows the rows by room and session, and the whole bodies are then compared with
     * equals. Two requests for one session that differ in algorithm or sender key therefore stay
     * apart, and among several equal rows the first one returned wins.
     */
    fun getOutgoingRoomKeyRequest(requestBody: RoomKeyRequestBody): OutgoingKeyRequest? =
            getOutgoingRoomKeyRequest(requestBody.roomId, requestBody.sessionId).firstOrNull { it.requestBody == requestBody }

    /** The request for this body if there is one, else a new unsent request to [recipients]. */
    fun getOrAddOutgoingRoomKeyRequest(requestBody: RoomKeyRequestBody, recipients: Map<String, List<String>>, fromIndex: Int): OutgoingKeyRequest? {
        // A var because it is assigned inside the transaction lambda.
        var request: OutgoingKeyRequest? = null
        database.transaction {
            // The lookup and the insert run in the same transaction. A new request gets a random
            // UUID as its id and the state UNSENT, and a null room or session id is stored as an
            // empty string.
            request = getOutgoingRoomKeyRequest(requestBody) ?: OutgoingKeyRequest(requestBody, recipients, fromIndex,
                    UUID.randomUUID().toString(), OutgoingRoomKeyRequestState.UNSENT).also {
                queries.okrInsert(it.requestId, fromIndex.toLong(), recipientsAdapter.toJson(recipients), bodyAdapter.toJson(requestBody),
                        clock.epochMillis(), requestBody.roomId.orEmpty(), requestBody.sessionId.orEmpty(), it.state.name)
            }
        }
        return request
    }

    fun updateOutgoingRoomKeyRequestState(requestId: String?, newState: OutgoingRoomKeyRequestState) {
        // A null id does nothing instead of failing.
        requestId ?: return
        queries.okrUpdateState(newState.name, requestId)
    }

    fun updateOutgoingRoomKeyRequiredIndex(newIndex: Int, requestId: String?) {
        requestId ?: return
        queries.okrUpdateRequiredIndex(newIndex.toLong(), requestId)
    }

    /** Keeps [event], the answer of [fromDevice] to the request for this session. */
    fun updateOutgoingRoomKeyReply(roomId: String, sessionId: String, algorithm: String, senderKey: String, fromDevice: String?, event: Event) {
        database.transaction {
            // Each stored request for the room and session whose body has this algorithm and
            // sender key gets its own reply row holding the event as JSON. When no request
            // matches, nothing is written.
            getOutgoingRoomKeyRequest(roomId, sessionId)
                    .filter { it.requestBody?.algorithm == algorithm && it.requestBody?.senderKey == senderKey }
                    .forEach { queries.krrInsert(it.requestId, event.senderId.orEmpty(), fromDevice.orEmpty(), eventAdapter.toJson(event)) }
        }
    }

    fun deleteOutgoingRoomKeyRequest(requestId: String?) {
        requestId ?: return
        database.transaction {
            // The request row and its reply rows are removed together.
            queries.okrDeleteByRequestId(requestId)
            queries.krrDeleteByRequestId(requestId)
        }
    }

    fun deleteOutgoingRoomKeyRequestInState(state: OutgoingRoomKeyRequestState) {
        database.transaction {
            // Reply rows are found through the ids of the requests still in this state, so they
            // have to be deleted before the requests are. A row with a null id is skipped.
            queries.okrSelectRequestIdsByState(state.name).executeAsList().forEach { it.request_id?.let(queries::krrDeleteByRequestId) }
            queries.okrDeleteByState(state.name)
        }
    }

    /**
     * A row with no JSON, or with JSON that fails to parse, is dropped without failing the whole
     * list.
     */
    fun getGossipingEvents(): ArrayList<Event> = ArrayList(queries.krrSelectAll().executeAsList().mapNotNull { row ->
        row.event_json?.let { runCatching { eventAdapter.fromJson(it) }.getOrNull() }
    })

    /** Drops the requests created before [olderThan] and their answers. */
    fun deleteOlderThan(olderThan: Long) {
        database.transaction {
            // Replies go first, while their request ids can still be selected by age.
            queries.okrSelectRequestIdsOlderThan(olderThan).executeAsList().forEach { it.request_id?.let(queries::krrDeleteByRequestId) }
            queries.okrDeleteOlderThan(olderThan)
        }
    }
}
