package org.gallarel.android.sdk.internal.crypto.model.rest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** The answer of /keys/query: each user's device keys and cross-signing keys, as signed by them. */
@JsonClass(generateAdapter = true)
data class KeysQueryResponse(
        @Json(name = "device_keys") @JvmField val deviceKeys: Map<String, Map<String, DeviceKeysWithUnsigned>>? = null,
        @JvmField val failures: Map<String, Map<String, Any>>? = null,
        @Json(name = "master_keys") @JvmField val masterKeys: Map<String, Map<String, Any>>? = null,
        @Json(name = "self_signing_keys") @JvmField val selfSigningKeys: Map<String, Map<String, Any>>? = null,
        @Json(name = "user_signing_keys") @JvmField val userSigningKeys: Map<String, Map<String, Any>>? = null
)
