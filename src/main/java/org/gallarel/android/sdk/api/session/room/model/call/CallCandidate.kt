/*
 * Holds one ICE candidate of a call; a missing sdpMLineIndex reads as 0.
 */
package org.gallarel.android.sdk.api.session.room.model.call

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CallCandidate(
        @JvmField val sdpMid: String? = null,
        @JvmField val sdpMLineIndex: Int = 0,
        @JvmField val candidate: String? = null
)
