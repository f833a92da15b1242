package org.gallarel.android.sdk.internal.session.room.send

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** The answer of a send or a redaction: the id the server gave the new event. */
@JsonClass(generateAdapter = true)
data class SendResponse(
        @Json(name = "event_id") @JvmField val eventId: String
)
