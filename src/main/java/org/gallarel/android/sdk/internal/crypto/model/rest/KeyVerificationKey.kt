/*
 * Moshi model pairing an optional transaction_id with an optional key string, both defaulting to
 * null.
 */
package org.gallarel.android.sdk.internal.crypto.model.rest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KeyVerificationKey(
        @Json(name = "transaction_id") @JvmField val transactionId: String? = null,
        @JvmField val key: String? = null
)
