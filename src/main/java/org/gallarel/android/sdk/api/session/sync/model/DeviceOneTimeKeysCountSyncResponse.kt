package org.gallarel.android.sdk.api.session.sync.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** How many signed curve25519 one-time keys of this device the server still holds. */
@JsonClass(generateAdapter = true)
data class DeviceOneTimeKeysCountSyncResponse(
        @Json(name = "signed_curve25519") @JvmField val signedCurve25519: Int? = null
)
