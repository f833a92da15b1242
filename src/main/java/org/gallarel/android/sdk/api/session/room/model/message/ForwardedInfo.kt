package org.gallarel.android.sdk.api.session.room.model.message

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ForwardedInfo(
        @Json(name = "event_id") @JvmField val eventId: String? = null,
        @Json(name = "room_id") @JvmField val roomId: String? = null,
        @JvmField val sender: String? = null,
        @Json(name = "origin_server_ts") @JvmField val originServerTs: Long? = null
)
