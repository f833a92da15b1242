/*
 * The content of an encrypted room event: the algorithm, the ciphertext, the sender key, and the
 * device and session ids, each from its snake_case JSON key. "m.relates_to" is a plain field
 * beside the ciphertext, so the relation can be parsed without decrypting.
 */
package org.gallarel.android.sdk.api.session.events.model.content

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.gallarel.android.sdk.api.session.room.model.relation.RelationDefaultContent

@JsonClass(generateAdapter = true)
data class EncryptedEventContent(
        @JvmField val algorithm: String? = null,
        @JvmField val ciphertext: String? = null,
        @Json(name = "device_id") @JvmField val deviceId: String? = null,
        @Json(name = "sender_key") @JvmField val senderKey: String? = null,
        @Json(name = "session_id") @JvmField val sessionId: String? = null,
        @Json(name = "m.relates_to") @JvmField val relatesTo: RelationDefaultContent? = null
)
