/*
 * A thread summary from "m.thread" in the aggregated relations. It holds a limited flag, a count,
 * the latest event (read from "latest_event"), and whether the current user participated (read
 * from "current_user_participated").
 */
package org.gallarel.android.sdk.api.session.events.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LatestThreadUnsignedRelation(
        @JvmField val limited: Boolean? = null,
        @JvmField val count: Int? = null,
        @Json(name = "latest_event") @JvmField val event: Event? = null,
        @Json(name = "current_user_participated") @JvmField val isUserParticipating: Boolean? = null
)
