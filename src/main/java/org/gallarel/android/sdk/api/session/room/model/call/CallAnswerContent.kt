/*
 * Holds the content of a call answer: the call id, the answer's session description, the version,
 * and an optional party id and capabilities.
 */
package org.gallarel.android.sdk.api.session.room.model.call

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * callId and answer are non-null with no default, so a JSON object without either key fails to
 * read.
 */
@JsonClass(generateAdapter = true)
data class CallAnswerContent(
        @Json(name = "call_id") @JvmField val callId: String,
        @Json(name = "party_id") @JvmField val partyId: String? = null,
        @JvmField val answer: Answer,
        @JvmField val version: String?,
        @JvmField val capabilities: CallCapabilities? = null
) {
    /**
     * The callee's session description.
     */
    @JsonClass(generateAdapter = true)
    data class Answer(
            @JvmField val type: SdpType? = SdpType.ANSWER,
            @JvmField val sdp: String?
    )
}
