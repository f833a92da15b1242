/*
 * Sorts four room summaries with BreadcrumbsRoomComparator wrapped around a newest-activity-first
 * fallback and checks the room ids that result.
 */
package im.vector.app.features.home.room.list

import org.gallarel.android.sdk.api.session.room.model.RoomSummary
import org.junit.Assert.assertEquals
import org.junit.Test

class BreadcrumbsRoomComparatorTest {
    @Test
    fun `rooms in the breadcrumbs come first in their order, the others by the fallback order`() {
        val rooms = listOf(
                RoomSummary("!old:s", lastActivityTime = 1),
                RoomSummary("!second:s", breadcrumbsIndex = 1),
                RoomSummary("!new:s", lastActivityTime = 5),
                RoomSummary("!first:s", breadcrumbsIndex = 0),
        )
        val byActivity = compareByDescending<RoomSummary> { it.lastActivityTime }
        val sorted = rooms.sortedWith(BreadcrumbsRoomComparator(byActivity)).map { it.roomId }
        // The rooms with a breadcrumbs index come first by index, 0 then 1; the two without one
        // fall to the fallback, lastActivityTime 5 before 1.
        assertEquals(listOf("!first:s", "!second:s", "!new:s", "!old:s"), sorted)
    }
}
