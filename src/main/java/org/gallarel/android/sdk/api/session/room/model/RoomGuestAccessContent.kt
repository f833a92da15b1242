/*
 * Holds the "guest_access" value as a plain string rather than a GuestAccess, so any string value
 * reads.
 */
package org.gallarel.android.sdk.api.session.room.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RoomGuestAccessContent(
        @Json(name = "guest_access") @JvmField val guestAccessStr: String? = null
)
