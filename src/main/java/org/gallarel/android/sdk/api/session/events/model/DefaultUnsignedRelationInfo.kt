/*
 * A server-aggregated relation summary with a limited flag, a count and raw event chunks as JSON
 * maps. AggregatedRelations uses it for both annotations and references.
 */
package org.gallarel.android.sdk.api.session.events.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DefaultUnsignedRelationInfo(
        @JvmField val limited: Boolean? = null,
        @JvmField val count: Int? = null,
        @JvmField val chunk: List<Map<String, Any>>? = null
)
