/*
 * A key share request: the action, the requesting device, the request id and a body naming the
 * session. The JSON uses requesting_device_id and request_id. Absent keys stay null.
 */
package org.gallarel.android.sdk.api.session.crypto.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RoomKeyShareRequest(
        @JvmField val action: String? = null,
        @Json(name = "requesting_device_id") @JvmField val requestingDeviceId: String? = null,
        @Json(name = "request_id") @JvmField val requestId: String? = null,
        @JvmField val body: RoomKeyRequestBody? = null
)
