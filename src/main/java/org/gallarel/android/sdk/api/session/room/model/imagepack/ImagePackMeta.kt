/*
 * This is the JSON model of an image pack's metadata: a display name, an avatar URL and a list of
 * usage strings. A Moshi-generated adapter reads it, and each field stays null when its key is
 * absent.
 */
package org.gallarel.android.sdk.api.session.room.model.imagepack

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImagePackMeta(
        @Json(name = "display_name") @JvmField val displayName: String? = null,
        @Json(name = "avatar_url") @JvmField val avatarUrl: String? = null,
        @JvmField val usage: List<String>? = null
)
