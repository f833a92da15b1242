package org.gallarel.android.sdk.internal.session.search.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** What to find among room events: the words, where ("keys": content.body, content.name, content.topic), in which rooms, and how much context. */
@JsonClass(generateAdapter = true)
data class SearchRequestRoomEvents(
        @Json(name = "search_term") @JvmField val searchTerm: String,
        @JvmField val keys: Any? = null,
        @JvmField val filter: SearchRequestFilter? = null,
        @Json(name = "order_by") @JvmField val orderBy: SearchRequestOrder? = null,
        @Json(name = "event_context") @JvmField val eventContext: SearchRequestEventContext? = null,
        @Json(name = "include_state") @JvmField val includeState: Boolean? = null
)
