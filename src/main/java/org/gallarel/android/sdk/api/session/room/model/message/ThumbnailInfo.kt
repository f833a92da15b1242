/*
 * Holds a thumbnail's width, height, size and MIME type. The numbers read as 0 when absent, while
 * mimetype has no default and so must be passed when the class is built in code.
 */
package org.gallarel.android.sdk.api.session.room.model.message

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ThumbnailInfo(
        @Json(name = "w") @JvmField val width: Int = 0,
        @Json(name = "h") @JvmField val height: Int = 0,
        @JvmField val size: Long = 0,
        @Json(name = "mimetype") @JvmField val mimeType: String?
)
