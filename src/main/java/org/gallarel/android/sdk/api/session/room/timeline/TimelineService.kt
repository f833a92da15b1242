package org.gallarel.android.sdk.api.session.room.timeline

import kotlinx.coroutines.flow.Flow
import org.gallarel.android.sdk.api.util.Optional

/** Opens a room's timelines and reads single events of it. */
interface TimelineService {
    /** A new timeline opening at [eventId], or at the live end when null. */
    fun createTimeline(eventId: String?, settings: TimelineSettings): Timeline

    /** The stored event, or a pending local echo with that id; null when neither is known. */
    fun getTimelineEvent(eventId: String): TimelineEvent?

    /** The event, read again each time the room's stored events change. */
    fun getTimelineEventLive(eventId: String): Flow<Optional<TimelineEvent>>

    /** The event as the server has it, fetched and decrypted when needed. */
    suspend fun fetchEvent(eventId: String): TimelineEvent?

    /** The ids of the events [userId] sent in the room, as stored locally. */
    suspend fun getUserEventIds(userId: String): List<String> = emptyList()

    /** The id of the first event at or after [timestamp] (ms), as the server finds it. */
    suspend fun getEventIdByTimestamp(timestamp: Long): String? = null
}
