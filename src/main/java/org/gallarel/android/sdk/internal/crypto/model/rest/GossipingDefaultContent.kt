/*
 * Moshi model with action, requesting_device_id and the JSON key m.request_id; only the request id
 * has a default, null.
 */
package org.gallarel.android.sdk.internal.crypto.model.rest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GossipingDefaultContent(
        @JvmField val action: String?,
        @Json(name = "requesting_device_id") @JvmField val requestingDeviceId: String?,
        @Json(name = "m.request_id") @JvmField val requestId: String? = null
)
