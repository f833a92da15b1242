/*
 * Holds the content of a call invite: the call id, the offer, its lifetime, the version, and an
 * optional party id, invitee and capabilities.
 */
package org.gallarel.android.sdk.api.session.room.model.call

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CallInviteContent(
        @Json(name = "call_id") @JvmField val callId: String?,
        @Json(name = "party_id") @JvmField val partyId: String? = null,
        @JvmField val offer: Offer?,
        @JvmField val version: String?,
        @JvmField val lifetime: Int?,
        @JvmField val invitee: String? = null,
        @JvmField val capabilities: CallCapabilities? = null
) {
    /**
     * Unlike the answer, type defaults to null, so an offer without "type" reads with no type.
     */
    @JsonClass(generateAdapter = true)
    data class Offer(
            @JvmField val type: SdpType? = null,
            @JvmField val sdp: String?
    )
}
