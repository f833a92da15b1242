package org.gallarel.android.sdk.internal.session.search.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.gallarel.android.sdk.api.session.events.model.Event

/** One hit: the event, its rank, and its context when asked for. */
@JsonClass(generateAdapter = true)
data class SearchResponseItem(
        @JvmField val rank: Double? = null,
        @Json(name = "result") @JvmField val event: Event,
        @JvmField val context: SearchResponseEventContext? = null
)
