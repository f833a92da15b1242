/*
 * Filters three summaries with the shared query params to show how the watched and joined queries
 * split them: a watched room without membership, a joined room that is also watched, and a room
 * that is neither.
 */
package im.vector.app.features.spaces

import org.gallarel.android.sdk.api.session.room.RoomSortOrder
import org.gallarel.android.sdk.api.session.room.model.Membership
import org.gallarel.android.sdk.api.session.room.model.RoomSummary
import org.gallarel.android.sdk.api.session.room.roomSummaryQueryParams
import org.gallarel.android.sdk.internal.session.room.summary.filterAndSort
import org.junit.Assert.assertEquals
import org.junit.Test

class WatchedRoomsParamsTest {
    @Test
    fun watchedRoomsAreTheWatchedOnesTheUserIsNotIn() {
        val watched = RoomSummary("!watched", isWatched = true)
        val joinedAndWatched = RoomSummary("!joined", membership = Membership.JOIN, isWatched = true)
        val forgotten = RoomSummary("!none")
        val rooms = listOf(watched, joinedAndWatched, forgotten)
        // Only !watched matches, because being joined removes a watched room from this query.
        assertEquals(listOf(watched), rooms.filterAndSort(roomSummaryQueryParams(WatchedRoomsParams), RoomSortOrder.NONE))
        // Only !joined matches, because watching alone does not make a room joined.
        assertEquals(listOf(joinedAndWatched), rooms.filterAndSort(roomSummaryQueryParams(JoinedRoomsParams), RoomSortOrder.NONE))
    }
}
