package org.gallarel.android.sdk.internal.crypto.keysbackup.model.rest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateKeysBackupVersionBody(
        @JvmField val algorithm: String,
        @Json(name = "auth_data") @JvmField val authData: Map<String, Any>,
        @JvmField val version: String? = null
)
