package org.gallarel.android.sdk.internal.database.mapper

import com.squareup.moshi.Types
import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.events.model.UnsignedData
import org.gallarel.android.sdk.api.session.room.send.SendState
import org.gallarel.android.sdk.api.session.room.sender.SenderInfo
import org.gallarel.android.sdk.api.session.room.timeline.TimelineEvent
import org.gallarel.android.sdk.internal.database.model.EventEntity
import org.gallarel.android.sdk.internal.database.sql.Timeline_event
import org.gallarel.android.sdk.internal.di.MoshiProvider
import org.gallarel.android.sdk.internal.session.room.membership.AmbiguousDisplayNameCache
import org.gallarel.android.sdk.internal.session.room.membership.RoomMemberColorCache
import javax.inject.Inject

/** Builds the [TimelineEvent] of a timeline row from the row and its stored event. */
class TimelineEventMapper @Inject constructor(
        private val readReceiptsSummaryMapper: ReadReceiptsSummaryMapper,
        private val roomMemberColorCache: RoomMemberColorCache,
        @Suppress("unused") private val ambiguousDisplayNameCache: AmbiguousDisplayNameCache,
) {
    fun map(row: Timeline_event, buildReadReceipts: Boolean = true): TimelineEvent {
        val entity = readReceiptsSummaryMapper.stores.event.getByEventId(row.event_id)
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
                readReceipts = if (buildReadReceipts) readReceiptsSummaryMapper.map(row.room_id, row.event_id) else emptyList(),
                sendState = sendState
        )
    }

    companion object {
        private val contentAdapter = MoshiProvider.providesMoshi().adapter<Map<String, Any>>(
                Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))
        private val unsignedAdapter = MoshiProvider.providesMoshi().adapter(UnsignedData::class.java)

        /** The event of a stored row, its JSON columns read back. */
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
        )
    }
}
