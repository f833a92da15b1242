package org.gallarel.android.sdk.api.session.sync.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.gallarel.android.sdk.api.session.events.model.Event

/**
 * The newest timeline events of a room. When [limited] is true, events were left out between the
 * previous sync and these; [prevToken] paginates back into them.
 */
@JsonClass(generateAdapter = true)
data class RoomSyncTimeline(
        @JvmField val events: List<Event>? = null,
        @JvmField val limited: Boolean = false,
        @Json(name = "prev_batch") @JvmField val prevToken: String? = null
)
