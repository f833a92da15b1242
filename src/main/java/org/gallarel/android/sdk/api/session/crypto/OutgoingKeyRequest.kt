package org.gallarel.android.sdk.api.session.crypto

import org.gallarel.android.sdk.api.session.crypto.model.RoomKeyRequestBody

/**
 * A request for a megolm session key that this device sends to the given users' devices
 * (user id to device ids), asking for the session from fromIndex on.
 */
data class OutgoingKeyRequest(
        val requestBody: RoomKeyRequestBody?,
        val recipients: Map<String, List<String>>,
        val fromIndex: Int,
        val requestId: String,
        val state: OutgoingRoomKeyRequestState
) {
    val sessionId: String?
        get() = requestBody?.sessionId

    val roomId: String?
        get() = requestBody?.roomId
}
