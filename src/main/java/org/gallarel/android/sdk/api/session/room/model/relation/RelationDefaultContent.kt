/*
 * Holds the m.relates_to relation that messages carry: its rel_type, the related event, an
 * optional reply target and a fallback flag. Unlike ReactionInfo, event_id may be absent here and
 * there is no key.
 */
package org.gallarel.android.sdk.api.session.room.model.relation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RelationDefaultContent(
        @Json(name = "rel_type") @JvmField val type: String?,
        @Json(name = "event_id") @JvmField val eventId: String?,
        @Json(name = "m.in_reply_to") @JvmField val inReplyTo: ReplyToContent? = null,
        @JvmField val option: Int? = null,
        @Json(name = "is_falling_back") @JvmField val isFallingBack: Boolean? = null
)
