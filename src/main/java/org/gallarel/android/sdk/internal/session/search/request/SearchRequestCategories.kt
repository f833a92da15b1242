package org.gallarel.android.sdk.internal.session.search.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** The categories a server search looks in; only room events exist. */
@JsonClass(generateAdapter = true)
data class SearchRequestCategories(
        @Json(name = "room_events") @JvmField val roomEvents: SearchRequestRoomEvents? = null
)
