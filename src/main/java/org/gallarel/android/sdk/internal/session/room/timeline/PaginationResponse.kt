package org.gallarel.android.sdk.internal.session.room.timeline

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.gallarel.android.sdk.api.session.events.model.Event

/** One page of /messages: the events in the asked direction and the tokens around them. */
@JsonClass(generateAdapter = true)
data class PaginationResponse(
        @Json(name = "start") @JvmField val start: String? = null,
        @Json(name = "end") @JvmField val end: String? = null,
        @Json(name = "chunk") @JvmField val chunk: List<Event>? = null,
        @Json(name = "state") @JvmField val stateEvents: List<Event>? = null
) : TokenChunkEvent {
    override fun getStart(): String? = start

    override fun getEnd(): String? = end

    override fun getEvents(): List<Event> = chunk.orEmpty()

    override fun getStateEvents(): List<Event> = stateEvents.orEmpty()

    // More events follow only when an end token exists and differs from the start token.
    override fun hasMore(): Boolean = end != null && end != start
}
