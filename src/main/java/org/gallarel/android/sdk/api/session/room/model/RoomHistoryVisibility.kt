package org.gallarel.android.sdk.api.session.room.model

import com.squareup.moshi.Json

/**
 * Who may read a room's history ("history_visibility").
 */
enum class RoomHistoryVisibility {
    @Json(name = "shared") SHARED,
    @Json(name = "invited") INVITED,
    @Json(name = "joined") JOINED,
    @Json(name = "world_readable") WORLD_READABLE
}
