/*
 * Turns a room summary query into a test on one summary and applies it to a list of summaries,
 * then orders what passes. filterAndSort builds one CompiledRoomFilter per call, so the
 * display-name text is trimmed and lowercased once per call, not once per summary.
 */
package org.gallarel.android.sdk.internal.session.room.summary

import org.gallarel.android.sdk.api.session.room.RoomSortOrder
import org.gallarel.android.sdk.api.session.room.RoomSummaryQueryParams
import org.gallarel.android.sdk.api.session.room.model.RoomSummary

/**
 * [RoomSummaryQueryParams] made into a test on one summary: every criterion that is set must
 * match.
 */
internal class CompiledRoomFilter(private val queryParams: RoomSummaryQueryParams) {
    /**
     * A blank or whitespace-only name becomes null and so filters nothing; "  Foo " becomes "foo".
     */
    private val displayNameFilter = queryParams.displayName?.trim()?.lowercase()?.takeIf { it.isNotEmpty() }

    fun matches(summary: RoomSummary): Boolean {
        if (queryParams.roomId != null && summary.roomId != queryParams.roomId) return false
        // Unlike the other criteria, memberships is always checked, so a summary whose membership
        // is not in the set fails even when nothing else is set.
        if (summary.membership !in queryParams.memberships) return false
        if (queryParams.hasTag != null && !summary.hasTag(queryParams.hasTag)) return false
        if (queryParams.isDirect != null && summary.isDirect != queryParams.isDirect) return false
        if (queryParams.watched != null && summary.isWatched != queryParams.watched) return false
        if (queryParams.excludeType != null && summary.roomType in queryParams.excludeType) return false
        // flattenParentIds holds all joined ancestor spaces, so rooms under sub-spaces of spaceId
        // match too.
        if (queryParams.spaceId != null && queryParams.spaceId !in summary.flattenParentIds) return false
        // The match ignores case on both sides: "foo" matches "My Foo Room".
        if (displayNameFilter != null && !summary.displayName.lowercase().contains(displayNameFilter)) return false
        val category = queryParams.roomCategoryFilter ?: return true
        // The first category group keeps only direct rooms, the second only non-direct ones, and
        // the third only rooms with notifications, highlights or a manual unread mark. Any other
        // category keeps every room.
        return when (`CompiledRoomFilter$WhenMappings`.`$EnumSwitchMapping$0`[category.ordinal]) {
            1 -> summary.isDirect
            2 -> !summary.isDirect
            3 -> summary.notificationCount > 0 || summary.highlightCount > 0 || summary.markedUnread
            else -> true
        }
    }
}

/** The summaries that match [queryParams], in [sortOrder]. */
internal fun List<RoomSummary>.filterAndSort(queryParams: RoomSummaryQueryParams, sortOrder: RoomSortOrder): List<RoomSummary> {
    val filter = CompiledRoomFilter(queryParams)
    val matching = filter { filter.matches(it) }
    // A room without an activity time counts as 0, so it sorts last.
    val byActivity = compareByDescending<RoomSummary> { it.lastActivityTime ?: 0L }
    return when (sortOrder) {
        RoomSortOrder.NAME -> matching.sortedBy { it.displayName.lowercase() }
        RoomSortOrder.ACTIVITY -> matching.sortedWith(byActivity)
        // Rooms with highlights come first, then rooms with notifications or marked unread, then
        // rooms with other unread messages, and activity breaks ties.
        RoomSortOrder.PRIORITY_AND_ACTIVITY -> matching.sortedWith(
                compareByDescending<RoomSummary> { it.highlightCount > 0 }
                        .thenByDescending { it.notificationCount > 0 || it.markedUnread }
                        .thenByDescending { it.hasUnreadMessages }
                        .then(byActivity)
        )
        // The input list's own order is kept.
        RoomSortOrder.NONE -> matching
    }
}
