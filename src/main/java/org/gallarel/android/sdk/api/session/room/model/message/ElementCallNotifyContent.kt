/*
 * This is the JSON model of a call notification's content: application, call id, mentions and
 * notify type. A Moshi-generated adapter reads it, and each field stays null when absent.
 */
package org.gallarel.android.sdk.api.session.room.model.message

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ElementCallNotifyContent(
        val application: String? = null,
        @Json(name = "call_id") val callId: String? = null,
        @Json(name = "m.mentions") val mentions: Mentions? = null,
        @Json(name = "notify_type") val notifyType: String? = null
)
