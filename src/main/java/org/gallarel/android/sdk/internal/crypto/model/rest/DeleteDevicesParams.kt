/*
 * Moshi-serialized body listing device ids under the JSON key devices, plus an optional auth map.
 */
package org.gallarel.android.sdk.internal.crypto.model.rest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteDevicesParams(
        @JvmField val auth: Map<String, Any?>? = null,
        @Json(name = "devices") @JvmField val deviceIds: List<String>
)
