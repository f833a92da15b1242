/*
 * Describes the key-upload reply, which Moshi maps to a nullable map of one_time_key_counts from
 * string keys to integer counts.
 */
package org.gallarel.android.sdk.internal.crypto.model.rest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KeysUploadResponse(
        @Json(name = "one_time_key_counts") @JvmField val oneTimeKeyCounts: Map<String, Int>? = null
)
