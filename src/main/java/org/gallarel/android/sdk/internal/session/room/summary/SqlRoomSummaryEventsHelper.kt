package org.gallarel.android.sdk.internal.session.room.summary

import org.gallarel.android.sdk.api.MatrixConfiguration
import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.api.settings.LightweightSettingsStorage
import org.gallarel.android.sdk.internal.database.model.EventEntity
import org.gallarel.android.sdk.internal.database.sql.Timeline_event
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores

/** Picks the event that a room summary shows as the room's latest activity. */
class SqlRoomSummaryEventsHelper(
        private val matrixConfiguration: MatrixConfiguration,
        private val lightweightSettingsStorage: LightweightSettingsStorage,
) {
    /**
     * The newest event of the room's live chunk of a previewable type that is not redacted and
     * not from an ignored user; with thread messages enabled, thread replies are left to their
     * threads.
     */
    fun latestPreviewableEvent(stores: SessionStores, roomId: String): EventEntity? {
        val chunkId = stores.chunk.lastForward(roomId)?.id ?: return null
        val ignored = stores.user.ignoredUserIds.map { it.toString() }.toSet()
        val threadsEnabled = lightweightSettingsStorage.areThreadMessagesEnabled()
        // Events of the same millisecond come in the timeline's order, newest local_id first.
        return stores.timelineEvent.queries.selectByChunk(chunkId).executeAsList().map { it as Timeline_event }
                .sortedWith(compareBy<Timeline_event>({ it.ts }, { it.local_id }).reversed()).asSequence()
                .mapNotNull { stores.event.getByEventId(it.event_id) }
                .firstOrNull { event ->
                    event.type in PREVIEWABLE_TYPES && event.sender !in ignored && !isRedacted(event) &&
                            !(threadsEnabled && event.root_thread_event_id != null)
                }
    }

    private fun isRedacted(event: EventEntity) = event.unsigned_data?.contains("\"redacted_because\"") == true

    companion object {
        val PREVIEWABLE_TYPES = listOf(
                EventType.MESSAGE, EventType.ENCRYPTED, EventType.STICKER, EventType.POLL_START.stable, EventType.POLL_START.unstable,
                EventType.STATE_ROOM_NAME, EventType.STATE_ROOM_TOPIC, EventType.STATE_ROOM_AVATAR, EventType.STATE_ROOM_MEMBER,
                EventType.STATE_ROOM_CREATE, EventType.STATE_ROOM_ENCRYPTION
        )
    }
}
