/*
 * Carries the categories of a server search answer; room events is the only one.
 */
package org.gallarel.android.sdk.internal.session.search.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchResponseCategories(
        @Json(name = "room_events") @JvmField val roomEvents: SearchResponseRoomEvents? = null
)
