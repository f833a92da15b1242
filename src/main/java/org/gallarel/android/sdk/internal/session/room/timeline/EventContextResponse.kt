package org.gallarel.android.sdk.internal.session.room.timeline

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.gallarel.android.sdk.api.session.events.model.Event

/**
 * The answer of /context: the event, the events before it (newest first) and after it, and the
 * tokens at both ends. As a chunk it reads from the oldest event to the newest.
 */
@JsonClass(generateAdapter = true)
data class EventContextResponse(
        @Json(name = "event") @JvmField val event: Event,
        @Json(name = "start") @JvmField val start: String? = null,
        @Json(name = "events_before") @JvmField val eventsBefore: List<Event>? = null,
        @Json(name = "events_after") @JvmField val eventsAfter: List<Event>? = null,
        @Json(name = "end") @JvmField val end: String? = null,
        @Json(name = "state") @JvmField val stateEvents: List<Event>? = null
) : TokenChunkEvent {
    override fun getStart(): String? = start

    override fun getEnd(): String? = end

    override fun getEvents(): List<Event> = eventsBefore.orEmpty().reversed() + event + eventsAfter.orEmpty()

    override fun getStateEvents(): List<Event> = stateEvents.orEmpty()

    // More events follow only when an end token exists and differs from the start token.
    override fun hasMore(): Boolean = end != null && end != start
}
