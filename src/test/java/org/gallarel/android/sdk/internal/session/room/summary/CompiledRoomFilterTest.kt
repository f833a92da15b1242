/*
 * Checks filterAndSort on an in-memory list of five room summaries. Membership, category, tag,
 * notification and name criteria narrow the list, and the sort order arranges what is left. Each
 * room's fields are set so that exactly the expected rooms pass each filter.
 */
package org.gallarel.android.sdk.internal.session.room.summary

import org.gallarel.android.sdk.api.query.RoomCategoryFilter
import org.gallarel.android.sdk.api.session.room.RoomSortOrder
import org.gallarel.android.sdk.api.session.room.model.Membership
import org.gallarel.android.sdk.api.session.room.model.RoomSummary
import org.gallarel.android.sdk.api.session.room.model.tag.RoomTag
import org.gallarel.android.sdk.api.session.room.roomSummaryQueryParams
import org.junit.Assert.assertEquals
import org.junit.Test

class CompiledRoomFilterTest {
    private val dm = RoomSummary("!dm", displayName = "Alice", membership = Membership.JOIN, isDirect = true, lastActivityTime = 4)
    private val quiet = RoomSummary("!quiet", displayName = "Quiet", membership = Membership.JOIN, lastActivityTime = 3,
            tags = listOf(RoomTag("m.favourite", null)))
    private val loud = RoomSummary("!loud", displayName = "Loud", membership = Membership.JOIN, highlightCount = 1, notificationCount = 1, lastActivityTime = 1)
    private val invite = RoomSummary("!invite", displayName = "Invite", membership = Membership.INVITE, notificationCount = 2, lastActivityTime = 2)
    private val left = RoomSummary("!left", displayName = "Left", membership = Membership.LEAVE, lastActivityTime = 5)
    private val all = listOf(dm, quiet, loud, invite, left)

    @Test
    fun roomListsKeepTheirMembershipsAndCategoryAndPutHighlightsFirst() {
        // JOIN or INVITE leaves dm, quiet, loud and invite; ONLY_ROOMS drops the direct dm. The
        // priority order then puts loud, with one highlight, first, then invite, with quiet last
        // even though its activity time 3 is the highest of the three.
        val rooms = all.filterAndSort(
                roomSummaryQueryParams {
                    memberships = listOf(Membership.JOIN, Membership.INVITE)
                    roomCategoryFilter = RoomCategoryFilter.ONLY_ROOMS
                },
                RoomSortOrder.PRIORITY_AND_ACTIVITY
        )
        assertEquals(listOf(loud, invite, quiet), rooms)

        // JOIN alone keeps dm, quiet and loud, which sort by falling activity time 4, 3, 1.
        val byActivity = all.filterAndSort(roomSummaryQueryParams { memberships = listOf(Membership.JOIN) }, RoomSortOrder.ACTIVITY)
        assertEquals(listOf(dm, quiet, loud), byActivity)
    }

    @Test
    fun tagNotificationAndNameCriteriaNarrowTheList() {
        // Only quiet carries the m.favourite tag.
        assertEquals(listOf(quiet), all.filterAndSort(roomSummaryQueryParams { hasTag = "m.favourite" }, RoomSortOrder.NONE))
        // loud and invite are the only rooms with a notification count above zero.
        assertEquals(listOf(loud, invite),
                all.filterAndSort(roomSummaryQueryParams { roomCategoryFilter = RoomCategoryFilter.ONLY_WITH_NOTIFICATIONS }, RoomSortOrder.NONE))
        // " ali " matches only Alice, so the name filter trims the query and ignores case.
        assertEquals(listOf(dm), all.filterAndSort(roomSummaryQueryParams { displayName = " ali " }, RoomSortOrder.NAME))
    }
}
