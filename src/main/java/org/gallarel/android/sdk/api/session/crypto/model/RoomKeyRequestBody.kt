/*
 * Four optional strings that name a session: algorithm, plus room_id, sender_key and session_id in
 * the JSON. A generated Moshi adapter fills them and leaves absent keys null.
 */
package org.gallarel.android.sdk.api.session.crypto.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RoomKeyRequestBody(
        @JvmField val algorithm: String? = null,
        @Json(name = "room_id") @JvmField val roomId: String? = null,
        @Json(name = "sender_key") @JvmField val senderKey: String? = null,
        @Json(name = "session_id") @JvmField val sessionId: String? = null
)
