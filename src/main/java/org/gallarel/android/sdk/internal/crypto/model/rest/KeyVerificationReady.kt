/*
 * Moshi model with from_device, methods and transaction_id; only transaction_id has a default, the
 * other two are nullable without one.
 */
package org.gallarel.android.sdk.internal.crypto.model.rest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KeyVerificationReady(
        @Json(name = "from_device") @JvmField val fromDevice: String?,
        @JvmField val methods: List<String>?,
        @Json(name = "transaction_id") @JvmField val transactionId: String? = null
)
