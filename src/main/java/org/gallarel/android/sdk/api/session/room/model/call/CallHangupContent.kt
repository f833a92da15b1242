/*
 * Holds the content of a call hangup: the call id, an optional party id, the version, and a reason
 * that is null when absent.
 */
package org.gallarel.android.sdk.api.session.room.model.call

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CallHangupContent(
        @Json(name = "call_id") @JvmField val callId: String,
        @Json(name = "party_id") @JvmField val partyId: String? = null,
        @JvmField val version: String?,
        @JvmField val reason: EndCallReason? = null
)
