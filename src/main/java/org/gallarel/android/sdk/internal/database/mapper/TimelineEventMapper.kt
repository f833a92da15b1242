/*
 * Builds a TimelineEvent from a timeline row. The stored event is fetched by id through the stores
 * held by readReceiptsSummaryMapper and decoded by asEvent. The sender's name, avatar and
 * uniqueness come from the row's own columns, the colour preference from the colour cache, and the
 * relations from annotationsOf. Read receipts are built only on request; RoomSummaryMapper asks
 * for none.
 */
package org.gallarel.android.sdk.internal.database.mapper

import com.squareup.moshi.Types
import org.gallarel.android.sdk.api.session.crypto.model.OlmDecryptionResult
import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.api.session.events.model.UnsignedData
import org.gallarel.android.sdk.api.session.room.model.EditAggregatedSummary
import org.gallarel.android.sdk.api.session.room.model.EventAnnotationsSummary
import org.gallarel.android.sdk.api.session.room.model.ReactionAggregatedSummary
import org.gallarel.android.sdk.api.session.room.send.SendState
import org.gallarel.android.sdk.api.session.room.sender.SenderInfo
import org.gallarel.android.sdk.api.session.room.timeline.TimelineEvent
import org.gallarel.android.sdk.internal.database.model.EventEntity
import org.gallarel.android.sdk.internal.database.sql.Timeline_event
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.di.MoshiProvider
import org.gallarel.android.sdk.internal.session.room.location.LiveLocationShareAggregatedSummaryMapper
import org.gallarel.android.sdk.internal.session.room.membership.AmbiguousDisplayNameCache
import org.gallarel.android.sdk.internal.session.room.membership.RoomMemberColorCache
import javax.inject.Inject

/** Builds the [TimelineEvent] of a timeline row from the row, its stored event and what relates to it. */
class TimelineEventMapper @Inject constructor(
        val readReceiptsSummaryMapper: ReadReceiptsSummaryMapper,
        private val roomMemberColorCache: RoomMemberColorCache,
        @Suppress("unused") private val ambiguousDisplayNameCache: AmbiguousDisplayNameCache,
) {
    /**
     * Passing false skips both the receipt query and the room member query.
     */
    fun map(row: Timeline_event, buildReadReceipts: Boolean = true): TimelineEvent {
        val entity = readReceiptsSummaryMapper.stores.event.getByEventId(row.event_id)
        // Without a stored event, the root has only the id, the room and the row's ts, so senderId
        // is null. The sender id then becomes "" and no colour is looked up.
        val root = entity?.let { asEvent(it) } ?: Event(eventId = row.event_id, roomId = row.room_id, originServerTs = row.ts)
        // A row in a chunk came from the server; one outside any chunk is a local echo in its send state.
        val sendState = if (row.chunk_id != null) SendState.SYNCED
        else entity?.send_state_str?.let { runCatching { SendState.valueOf(it) }.getOrNull() } ?: SendState.UNKNOWN
        return TimelineEvent(
                root = root,
                localId = row.local_id,
                eventId = row.event_id,
                displayIndex = 0,
                ownedByThreadChunk = row.owned_by_thread_chunk != 0L,
                senderInfo = SenderInfo(root.senderId.orEmpty(), row.sender_name, row.is_unique_display_name != 0L, row.sender_avatar,
                        colorPreference = root.senderId?.let { roomMemberColorCache.getColorPreference(row.room_id, it) }),
                annotations = annotationsOf(readReceiptsSummaryMapper.stores, row.event_id, root.type),
                readReceipts = if (buildReadReceipts) readReceiptsSummaryMapper.map(row.room_id, row.event_id) else emptyList(),
                sendState = sendState
        )
    }

    /** What relates to the event: its reactions, its edits with the latest edit's event, references, poll answers and live location. */
    private fun annotationsOf(stores: SessionStores, eventId: String, type: String?): EventAnnotationsSummary? {
        val summary = stores.annotations.get(eventId)
        // The live location summary is read only for events whose type is one of the beacon info
        // types; a null type or a message event skips that lookup.
        val liveLocation = if (type !in EventType.STATE_ROOM_BEACON_INFO.values) null
        else stores.room.get_2(eventId)?.let { LiveLocationShareAggregatedSummaryMapper().map(it) }
        // An event with neither a stored summary nor a live location gets no annotations object at
        // all.
        if (summary == null && liveLocation == null) return null
        // Edits are stored oldest first, so the last one is the latest: its event is loaded for
        // the edit summary and its timestamp is used. All edit ids are split into synced ones and
        // local echoes. No edits leaves the edit summary null.
        val edits = summary?.editSummary?.rules.orEmpty()
        // Reactions are copied field by field; references and poll responses come straight from
        // the annotations store by event id.
        return EventAnnotationsSummary(eventId,
                summary?.reactionsSummary.orEmpty().map { ReactionAggregatedSummary(it.key, it.count, it.addedByMe, it.firstTimestamp, it.sourceEvents, it.sourceLocalEcho) },
                edits.lastOrNull()?.let { latest ->
                    EditAggregatedSummary(stores.event.getByEventId(latest.eventId)?.asDomain(), edits.filterNot { it.isLocalEcho }.map { it.eventId },
                            edits.filter { it.isLocalEcho }.map { it.eventId }, latest.timestamp)
                },
                stores.annotations.getReferences(eventId), stores.annotations.getPollResponse(eventId), liveLocation)
    }

    /**
     * The adapters are built once and shared by every call. Unlike EventMapper, asEvent does not
     * catch parse errors, so a malformed JSON column makes fromJson throw out of map.
     */
    companion object {
        private val contentAdapter = MoshiProvider.providesMoshi().adapter<Map<String, Any>>(
                Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))
        private val unsignedAdapter = MoshiProvider.providesMoshi().adapter(UnsignedData::class.java)
        private val decryptionAdapter = MoshiProvider.providesMoshi().adapter(OlmDecryptionResult::class.java)

        /** The event of a stored row, its JSON columns read back, with the clear result the decryptors stored. */
        fun asEvent(entity: EventEntity) = Event(
                type = entity.type,
                eventId = entity.event_id,
                content = entity.content?.let { contentAdapter.fromJson(it) },
                prevContent = entity.prev_content?.let { contentAdapter.fromJson(it) },
                originServerTs = entity.origin_server_ts,
                senderId = entity.sender,
                stateKey = entity.state_key,
                roomId = entity.room_id,
                unsignedData = entity.unsigned_data?.let { unsignedAdapter.fromJson(it) },
                redacts = entity.redacts
        ).also { event -> event.mxDecryptionResult = entity.decryption_result_json?.let { decryptionAdapter.fromJson(it) } }
    }
}
