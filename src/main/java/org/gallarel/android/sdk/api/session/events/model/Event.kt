package org.gallarel.android.sdk.api.session.events.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Event(
        @JvmField val type: String? = null,
        @Json(name = "event_id") @JvmField val eventId: String? = null,
        @JvmField val content: Map<String, Any>? = null,
        @Json(name = "prev_content") @JvmField val prevContent: Map<String, Any>? = null,
        @Json(name = "origin_server_ts") @JvmField val originServerTs: Long? = null,
        @Json(name = "sender") @JvmField val senderId: String? = null,
        @Json(name = "state_key") @JvmField val stateKey: String? = null,
        @Json(name = "room_id") @JvmField val roomId: String? = null,
        @Json(name = "unsigned") @JvmField val unsignedData: UnsignedData? = null,
        @JvmField val redacts: String? = null
) {
    /** Whether a redaction emptied this event. */
    fun isRedacted(): Boolean = unsignedData?.redactedEvent != null

    /** The previous content of this state event, at the top level or in unsigned. */
    fun resolvedPrevContent(): Map<String, Any>? = prevContent ?: unsignedData?.prevContent
}
