package org.gallarel.android.sdk.internal.crypto.model.rest

import com.squareup.moshi.JsonClass
import org.gallarel.android.sdk.api.session.crypto.model.DeviceInfo

/** The answer of /devices: this user's devices. */
@JsonClass(generateAdapter = true)
data class DevicesListResponse(
        @JvmField val devices: List<DeviceInfo>? = null
)
