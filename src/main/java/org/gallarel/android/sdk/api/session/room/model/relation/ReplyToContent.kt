/*
 * Holds the id of the event that a message replies to, null when absent.
 */
package org.gallarel.android.sdk.api.session.room.model.relation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReplyToContent(
        @Json(name = "event_id") @JvmField val eventId: String? = null
)
