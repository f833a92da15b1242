/*
 * Holds a poll question's text under both an unstable key and the stable m.text key; either may be
 * absent and then null.
 */
package org.gallarel.android.sdk.api.session.room.model.message

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PollQuestion(
        @Json(name = "org.gallarel.msc1767.text") @JvmField val unstableQuestion: String? = null,
        @Json(name = "m.text") @JvmField val question: String? = null
)
