/*
 * Names an event by its id, room, sender and origin server timestamp; each field stays null when
 * its key is absent.
 */
package org.gallarel.android.sdk.api.session.room.model.message

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ForwardedInfo(
        @Json(name = "event_id") val eventId: String? = null,
        @Json(name = "room_id") val roomId: String? = null,
        val sender: String? = null,
        @Json(name = "origin_server_ts") val originServerTs: Long? = null
)
