/*
 * The unsigned part of a device's info: its display name, read from "device_display_name", which
 * may be null.
 */
package org.gallarel.android.sdk.api.session.crypto.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UnsignedDeviceInfo(
        @Json(name = "device_display_name") @JvmField val deviceDisplayName: String? = null
)
