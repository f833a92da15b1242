/*
 * Moshi body with optional timeout and token around a required device_keys map from strings to
 * string lists.
 */
package org.gallarel.android.sdk.internal.crypto.model.rest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KeysQueryBody(
        @JvmField val timeout: Int? = null,
        @Json(name = "device_keys") @JvmField val deviceKeys: Map<String, List<String>>,
        @JvmField val token: String? = null
)
