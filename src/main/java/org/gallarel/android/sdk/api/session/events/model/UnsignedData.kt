/*
 * The unsigned part of an event. A non-null redacted_because is what makes Event.isRedacted return
 * true. This prev_content is the fallback that Event.resolvedPrevContent reads when the top-level
 * one is absent. "m.relations" holds the aggregated relations.
 */
package org.gallarel.android.sdk.api.session.events.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UnsignedData(
        @JvmField val age: Long?,
        @Json(name = "redacted_because") @JvmField val redactedEvent: Event? = null,
        @Json(name = "redacted_by") @JvmField val redactedBy: String? = null,
        @Json(name = "transaction_id") @JvmField val transactionId: String? = null,
        @Json(name = "prev_content") @JvmField val prevContent: Map<String, Any>? = null,
        @Json(name = "m.relations") @JvmField val relations: AggregatedRelations? = null,
        @Json(name = "replaces_state") @JvmField val replacesState: String? = null
)
