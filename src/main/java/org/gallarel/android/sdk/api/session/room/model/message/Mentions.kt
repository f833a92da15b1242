/*
 * Holds "m.mentions": whether the whole room is mentioned, and the list of mentioned user ids.
 */
package org.gallarel.android.sdk.api.session.room.model.message

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Mentions(
        @JvmField val room: Boolean? = null,
        @Json(name = "user_ids") @JvmField val userIds: List<String>? = null
)
