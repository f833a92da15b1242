/*
 * Narrows a public room directory query by a search term and by room types; the room types list
 * may itself hold null entries.
 */
package org.gallarel.android.sdk.api.session.room.model.roomdirectory

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PublicRoomsFilter(
        @Json(name = "generic_search_term") @JvmField val searchTerm: String? = null,
        @Json(name = "room_types") @JvmField val roomTypes: List<String?>? = null
)
