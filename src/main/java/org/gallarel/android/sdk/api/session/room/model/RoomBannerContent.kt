/*
 * Holds a room banner's JSON content: its url and image info, each null when absent.
 */
package org.gallarel.android.sdk.api.session.room.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RoomBannerContent(
        @JvmField val url: String? = null,
        @JvmField val info: BannerImageInfo? = null
)
