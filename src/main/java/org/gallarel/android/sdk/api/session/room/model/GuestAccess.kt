package org.gallarel.android.sdk.api.session.room.model

import com.squareup.moshi.Json

/**
 * Whether guests may join a room ("guest_access").
 */
enum class GuestAccess(val value: String) {
    @Json(name = "can_join") CanJoin("can_join"),
    @Json(name = "forbidden") Forbidden("forbidden")
}
