/*
 * Describes a key-upload request body that Moshi maps to snake_case JSON keys: device keys,
 * one-time keys and fallback keys, each nullable and null by default.
 */
package org.gallarel.android.sdk.internal.crypto.model.rest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KeysUploadBody(
        @Json(name = "device_keys") @JvmField val deviceKeys: DeviceKeys? = null,
        @Json(name = "one_time_keys") @JvmField val oneTimeKeys: Map<String, Any>? = null,
        @Json(name = "fallback_keys") @JvmField val fallbackKeys: Map<String, Any>? = null
)
