/*
 * Holds one page of public rooms in chunk, the next_batch and prev_batch tokens for paging, and an
 * estimated total count; each field is null when absent.
 */
package org.gallarel.android.sdk.api.session.room.model.roomdirectory

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PublicRoomsResponse(
        @Json(name = "next_batch") @JvmField val nextBatch: String? = null,
        @Json(name = "prev_batch") @JvmField val prevBatch: String? = null,
        @JvmField val chunk: List<PublicRoom>? = null,
        @Json(name = "total_room_count_estimate") @JvmField val totalRoomCountEstimate: Int? = null
)
