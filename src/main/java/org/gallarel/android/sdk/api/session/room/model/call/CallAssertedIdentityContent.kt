/*
 * Holds the content of a call's asserted identity event: the call and party ids, the version, and
 * who the other side now is.
 */
package org.gallarel.android.sdk.api.session.room.model.call

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CallAssertedIdentityContent(
        @Json(name = "call_id") @JvmField val callId: String,
        @Json(name = "party_id") @JvmField val partyId: String? = null,
        @JvmField val version: String?,
        @Json(name = "asserted_identity") @JvmField val assertedIdentity: AssertedIdentity? = null
) {
    /**
     * All three fields default to null, so an empty object reads as an identity with nothing set.
     */
    @JsonClass(generateAdapter = true)
    data class AssertedIdentity(
            @JvmField val id: String? = null,
            @Json(name = "display_name") @JvmField val displayName: String? = null,
            @Json(name = "avatar_url") @JvmField val avatarUrl: String? = null
    )
}
