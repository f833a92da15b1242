/*
 * Wraps a reaction event's content, whose only field is its m.relates_to ReactionInfo, null when
 * absent.
 */
package org.gallarel.android.sdk.api.session.room.model.relation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReactionContent(
        @Json(name = "m.relates_to") @JvmField val relatesTo: ReactionInfo? = null
)
