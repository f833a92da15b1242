package org.gallarel.android.sdk.internal.auth.registration

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** The body of a register request. */
data class RegistrationParams(
        @Json(name = "auth") @JvmField val auth: AuthParams? = null,
        @Json(name = "username") @JvmField val username: String? = null,
        @Json(name = "password") @JvmField val password: String? = null,
        @Json(name = "initial_device_display_name") @JvmField val initialDeviceDisplayName: String? = null,
)

/** The `auth` part of a register request: one stage of the interactive auth. */
@JsonClass(generateAdapter = true)
data class AuthParams(
        @Json(name = "type") @JvmField val type: String,
        @Json(name = "session") @JvmField val session: String? = null,
        @Json(name = "response") @JvmField val captchaResponse: String? = null,
        @Json(name = "threepid_creds") @JvmField val threePidCredentials: ThreePidCredentials? = null,
)

/** A stage the app fills in itself. */
@JsonClass(generateAdapter = true)
data class RegistrationCustomParams(
        @Json(name = "auth") @JvmField val auth: Map<String, Any>? = null,
)

/** Asks the homeserver to send a code to an e-mail address or a phone number. */
@JsonClass(generateAdapter = true)
data class AddThreePidRegistrationParams(
        @Json(name = "client_secret") @JvmField val clientSecret: String,
        @Json(name = "send_attempt") @JvmField val sendAttempt: Int,
        @Json(name = "next_link") @JvmField val nextLink: String? = null,
        @Json(name = "id_server") @JvmField val idServer: String? = null,
        @Json(name = "email") @JvmField val email: String? = null,
        @Json(name = "country") @JvmField val countryCode: String? = null,
        @Json(name = "phone_number") @JvmField val msisdn: String? = null,
)

/** The homeserver's answer to [AddThreePidRegistrationParams]. */
@JsonClass(generateAdapter = true)
data class AddThreePidRegistrationResponse(
        @Json(name = "sid") @JvmField val sid: String,
        @Json(name = "submit_url") @JvmField val submitUrl: String? = null,
        @Json(name = "msisdn") @JvmField val msisdn: String? = null,
        @Json(name = "intl_fmt") @JvmField val formattedMsisdn: String? = null,
        @Json(name = "success") @JvmField val success: Boolean? = null,
)
