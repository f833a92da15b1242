/*
 * Holds a room avatar's JSON content, mapping the "url" key to avatarUrl, null when absent.
 */
package org.gallarel.android.sdk.api.session.room.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RoomAvatarContent(
        @Json(name = "url") @JvmField val avatarUrl: String? = null
)
