/*
 * Holds the content of a call negotiate event: the call id, an optional party id, the lifetime,
 * the version and an optional session description.
 */
package org.gallarel.android.sdk.api.session.room.model.call

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CallNegotiateContent(
        @Json(name = "call_id") @JvmField val callId: String,
        @Json(name = "party_id") @JvmField val partyId: String? = null,
        @JvmField val lifetime: Int?,
        @JvmField val description: Description? = null,
        @JvmField val version: String?
) {
    /**
     * type and sdp are both nullable, so a description can carry either one without the other.
     */
    @JsonClass(generateAdapter = true)
    data class Description(
            @JvmField val type: SdpType?,
            @JvmField val sdp: String?
    )
}
