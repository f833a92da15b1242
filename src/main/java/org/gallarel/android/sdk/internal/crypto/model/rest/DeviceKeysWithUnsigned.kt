/*
 * Same fields as DeviceKeys plus two optional extras, an UnsignedDeviceInfo block and a dehydrated
 * flag, both null when the JSON omits them; user_id and device_id stay required.
 */
package org.gallarel.android.sdk.internal.crypto.model.rest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.gallarel.android.sdk.api.session.crypto.model.UnsignedDeviceInfo

@JsonClass(generateAdapter = true)
data class DeviceKeysWithUnsigned(
        @Json(name = "user_id") @JvmField val userId: String,
        @Json(name = "device_id") @JvmField val deviceId: String,
        @JvmField val algorithms: List<String>?,
        @JvmField val keys: Map<String, String>?,
        @JvmField val signatures: Map<String, Map<String, String>>?,
        @JvmField val unsigned: UnsignedDeviceInfo? = null,
        @JvmField val dehydrated: Boolean? = null
)
