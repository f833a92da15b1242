/*
 * Holds a poll vote: the chosen answers as strings, null when absent.
 */
package org.gallarel.android.sdk.api.session.room.model.message

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PollResponse(
        @JvmField val answers: List<String>? = null
)
