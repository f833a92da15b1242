package org.gallarel.android.sdk.internal.session.room.relation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.gallarel.android.sdk.api.session.events.model.Event

/** One page of /relations: the events that relate to the parent, newest first, and the next token. */
@JsonClass(generateAdapter = true)
data class RelationsResponse(
        @Json(name = "chunk") @JvmField val chunks: List<Event>,
        @Json(name = "original_event") @JvmField val originalEvent: Event? = null,
        @Json(name = "next_batch") @JvmField val nextBatch: String? = null,
        @Json(name = "prev_batch") @JvmField val prevBatch: String? = null
)
