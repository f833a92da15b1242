/*
 * Holds a room's canonical alias content: the main alias under "alias" and others under
 * "alt_aliases", each null when absent.
 */
package org.gallarel.android.sdk.api.session.room.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RoomCanonicalAliasContent(
        @Json(name = "alias") @JvmField val canonicalAlias: String? = null,
        @Json(name = "alt_aliases") @JvmField val alternativeAliases: List<String>? = null
)
