/*
 * Holds a poll's creation data: its question, its kind, its answers and max_selections.
 * max_selections is a non-null Int with a default, so it reads as 0 when absent.
 */
package org.gallarel.android.sdk.api.session.room.model.message

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PollCreationInfo(
        @JvmField val question: PollQuestion? = null,
        @JvmField val kind: PollType? = null,
        @Json(name = "max_selections") @JvmField val maxSelections: Int = 0,
        @JvmField val answers: List<PollAnswer>? = null
)
