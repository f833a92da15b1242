/*
 * Holds a tombstone's message body and the id of the room that replaces it, null when absent.
 */
package org.gallarel.android.sdk.api.session.room.model.tombstone

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RoomTombstoneContent(
        @JvmField val body: String? = null,
        @Json(name = "replacement_room") @JvmField val replacementRoomId: String?
)
