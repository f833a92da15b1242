/*
 * Holds a room topic's JSON content: a plain "topic" string, and a structured TopicContent under
 * the stable "m.topic" key and under an unstable key, each null when absent.
 */
package org.gallarel.android.sdk.api.session.room.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RoomTopicContent(
        @JvmField val topic: String? = null,
        @Json(name = "m.topic") @JvmField val extensibleTopicStable: TopicContent? = null,
        @Json(name = "org.gallarel.msc3765.topic") @JvmField val extensibleTopicUnstable: TopicContent? = null
)
