/*
 * Holds the text forms of a structured topic, the list under "m.text", null when absent.
 */
package org.gallarel.android.sdk.api.session.room.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TopicContent(
        @Json(name = "m.text") @JvmField val textRepresentations: List<TopicRepresentation>? = null
)
