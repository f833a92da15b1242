package org.gallarel.android.sdk.internal.session.content

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** The answer of a media upload: the mxc URI of the stored content. */
@JsonClass(generateAdapter = true)
data class ContentUploadResponse(
        @Json(name = "content_uri") @JvmField val contentUri: String
)
