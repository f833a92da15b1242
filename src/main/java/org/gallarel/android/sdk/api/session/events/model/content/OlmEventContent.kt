/*
 * Olm-encrypted content: the ciphertext kept as an untyped JSON map, and the sender's key from
 * "sender_key".
 */
package org.gallarel.android.sdk.api.session.events.model.content

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OlmEventContent(
        @JvmField val ciphertext: Map<String, Any>? = null,
        @Json(name = "sender_key") @JvmField val senderKey: String? = null
)
