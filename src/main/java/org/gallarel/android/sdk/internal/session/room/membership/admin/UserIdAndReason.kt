package org.gallarel.android.sdk.internal.session.room.membership.admin

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** The body of a ban, unban or kick: whom, why, and whether their events go too. */
@JsonClass(generateAdapter = true)
data class UserIdAndReason(
        @JvmField @Json(name = "user_id") val userId: String,
        @JvmField @Json(name = "reason") val reason: String? = null,
        @JvmField @Json(name = "redact_events") val redactEvents: Boolean? = null,
        @JvmField @Json(name = "org.gallarel.msc4293.redact_events") val redactEventsUnstable: Boolean? = null
)
