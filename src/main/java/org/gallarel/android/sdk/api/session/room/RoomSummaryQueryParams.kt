/*
 * Builds the filter for room summary queries. roomSummaryQueryParams runs a lambda on a mutable
 * Builder and then freezes the Builder into an immutable data class. The Builder starts from the
 * widest query: every membership value and no other criterion set.
 */
package org.gallarel.android.sdk.api.session.room

import org.gallarel.android.sdk.api.query.RoomCategoryFilter
import org.gallarel.android.sdk.api.session.room.model.Membership

/** Builds [RoomSummaryQueryParams]: `roomSummaryQueryParams { memberships = listOf(Membership.JOIN) }`. */
fun roomSummaryQueryParams(init: (RoomSummaryQueryParams.Builder.() -> Unit) = {}): RoomSummaryQueryParams {
    // The default empty lambda leaves every Builder field at its default, so a call with no block
    // selects summaries of any membership.
    return RoomSummaryQueryParams.Builder().apply(init).build()
}

/**
 * Which room summaries a query returns. A null or empty criterion lets every summary through; the
 * criteria that are set must all match.
 */
data class RoomSummaryQueryParams(
        val roomId: String?,
        val displayName: String?,
        val memberships: List<Membership>,
        val hasTag: String?,
        val isDirect: Boolean?,
        val spaceId: String?,
        val roomCategoryFilter: RoomCategoryFilter?,
        val watched: Boolean? = null,
        val excludeType: List<String>? = null,
) {
    class Builder {
        var roomId: String? = null
        var displayName: String? = null
        /**
         * Starts with every Membership value, not an empty list, so an untouched Builder lets
         * every membership through.
         */
        var memberships: List<Membership> = Membership.values().asList()
        var hasTag: String? = null
        var isDirect: Boolean? = null
        var spaceId: String? = null
        var roomCategoryFilter: RoomCategoryFilter? = null
        var watched: Boolean? = null
        var excludeType: List<String>? = null

        /**
         * Passes each Builder field across by name, so a new criterion needs a line here as well
         * as its field.
         */
        fun build() = RoomSummaryQueryParams(
                roomId = roomId,
                displayName = displayName,
                memberships = memberships,
                hasTag = hasTag,
                isDirect = isDirect,
                spaceId = spaceId,
                roomCategoryFilter = roomCategoryFilter,
                watched = watched,
                excludeType = excludeType,
        )
    }
}
