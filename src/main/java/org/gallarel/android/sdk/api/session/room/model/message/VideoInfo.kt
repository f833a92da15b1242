/*
 * Holds a video's metadata: its MIME type, dimensions, size and duration, and how to get its
 * thumbnail, through either thumbnail_url or the encrypted thumbnail_file, with thumbnail_info
 * describing it. Numbers read as 0 when absent. MessageVideoContent.getMimeType reads its mimetype
 * from here.
 */
package org.gallarel.android.sdk.api.session.room.model.message

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.gallarel.android.sdk.api.session.crypto.model.EncryptedFileInfo

@JsonClass(generateAdapter = true)
data class VideoInfo(
        @Json(name = "mimetype") @JvmField val mimeType: String?,
        @Json(name = "w") @JvmField val width: Int = 0,
        @Json(name = "h") @JvmField val height: Int = 0,
        @JvmField val size: Long = 0,
        @JvmField val duration: Int = 0,
        @Json(name = "thumbnail_info") @JvmField val thumbnailInfo: ThumbnailInfo? = null,
        @Json(name = "thumbnail_url") @JvmField val thumbnailUrl: String? = null,
        @Json(name = "thumbnail_file") @JvmField val thumbnailFile: EncryptedFileInfo? = null,
        @Json(name = "xyz.amorgan.blurhash") @JvmField val blurHash: String? = null
)
