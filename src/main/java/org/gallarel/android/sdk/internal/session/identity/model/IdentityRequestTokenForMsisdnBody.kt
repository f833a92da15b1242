package org.gallarel.android.sdk.internal.session.identity.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** Asks the identity server to text a code to a phone number. */
@JsonClass(generateAdapter = true)
data class IdentityRequestTokenForMsisdnBody(
        @Json(name = "client_secret") @JvmField val clientSecret: String,
        @Json(name = "send_attempt") @JvmField val sendAttempt: Int,
        @Json(name = "phone_number") @JvmField val phoneNumber: String,
        @Json(name = "country") @JvmField val countryCode: String
)
