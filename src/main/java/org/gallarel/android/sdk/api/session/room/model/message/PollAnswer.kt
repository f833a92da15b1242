package org.gallarel.android.sdk.api.session.room.model.message

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PollAnswer(
        @JvmField val id: String? = null,
        @Json(name = "org.gallarel.msc1767.text") @JvmField val unstableAnswer: String? = null,
        @Json(name = "m.text") @JvmField val answer: String? = null
) {
    /** The answer's text: the stable field when it is set, else the unstable one. */
    fun getBestAnswer(): String? = answer ?: unstableAnswer
}
