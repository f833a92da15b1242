package org.gallarel.android.sdk.internal.session.search.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.gallarel.android.sdk.api.session.events.model.Event

/** The events around a hit, the tokens to page from there, and the senders' profiles by user id. */
@JsonClass(generateAdapter = true)
data class SearchResponseEventContext(
        @Json(name = "events_before") @JvmField val eventsBefore: List<Event>,
        @Json(name = "events_after") @JvmField val eventsAfter: List<Event>,
        @JvmField val start: String? = null,
        @JvmField val end: String? = null,
        @Json(name = "profile_info") @JvmField val profileInfo: Map<String, Map<String, Any>>? = null
)
