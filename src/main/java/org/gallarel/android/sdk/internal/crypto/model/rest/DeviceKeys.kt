/*
 * Moshi model of a device's keys: user_id and device_id are required; algorithms, keys and nested
 * signatures may be null.
 */
package org.gallarel.android.sdk.internal.crypto.model.rest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceKeys(
        @Json(name = "user_id") @JvmField val userId: String,
        @Json(name = "device_id") @JvmField val deviceId: String,
        @JvmField val algorithms: List<String>?,
        @JvmField val keys: Map<String, String>?,
        @JvmField val signatures: Map<String, Map<String, String>>?
)
