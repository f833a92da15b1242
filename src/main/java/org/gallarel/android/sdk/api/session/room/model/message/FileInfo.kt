/*
 * This is the JSON model of a file's "info": MIME type, size and a thumbnail. The size is 0 when
 * absent. The thumbnail may be a plain URL or encrypted file info. The MIME type is nullable with
 * no default, so it reads as null when absent.
 */
package org.gallarel.android.sdk.api.session.room.model.message

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.gallarel.android.sdk.api.session.crypto.model.EncryptedFileInfo

@JsonClass(generateAdapter = true)
data class FileInfo(
        @Json(name = "mimetype") val mimeType: String?,
        val size: Long = 0,
        @Json(name = "thumbnail_info") val thumbnailInfo: ThumbnailInfo? = null,
        @Json(name = "thumbnail_url") val thumbnailUrl: String? = null,
        @Json(name = "thumbnail_file") val thumbnailFile: EncryptedFileInfo? = null
)
