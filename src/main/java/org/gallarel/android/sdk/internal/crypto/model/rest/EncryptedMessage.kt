/*
 * Moshi model of an encrypted payload: algorithm, sender_key and a ciphertext map, each optional
 * and null when absent.
 */
package org.gallarel.android.sdk.internal.crypto.model.rest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EncryptedMessage(
        @JvmField val algorithm: String? = null,
        @Json(name = "sender_key") @JvmField val senderKey: String? = null,
        @Json(name = "ciphertext") @JvmField val cipherText: Map<String, Any>? = null
)
