package org.gallarel.android.sdk.api.session.room.timeline

/** Opens a room's timelines and reads single events of it. */
interface TimelineService {
    /** A new timeline opening at [eventId], or at the live end when null. */
    fun createTimeline(eventId: String?, settings: TimelineSettings): Timeline

    /** The stored event, or a pending local echo with that id; null when neither is known. */
    fun getTimelineEvent(eventId: String): TimelineEvent?

    /** The event as the server has it, fetched and decrypted when needed. */
    suspend fun fetchEvent(eventId: String): TimelineEvent?
}
