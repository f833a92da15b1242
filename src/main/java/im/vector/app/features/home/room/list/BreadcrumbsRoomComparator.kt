/*
 * Orders room summaries so that rooms with a breadcrumbs index come first, lowest index first. The
 * other rooms are ordered by the injected chronological comparator. A null summary counts as not
 * being in the breadcrumbs.
 */
package im.vector.app.features.home.room.list

import org.gallarel.android.sdk.api.session.room.model.RoomSummary
import javax.inject.Inject

/**
 * Puts the rooms last opened (the breadcrumbs) first, most recent first; the other rooms follow in
 * the order of [chronologicalRoomComparator].
 */
class BreadcrumbsRoomComparator @Inject constructor(
        private val chronologicalRoomComparator: Comparator<RoomSummary>
) : Comparator<RoomSummary> {

    override fun compare(leftRoomSummary: RoomSummary?, rightRoomSummary: RoomSummary?): Int {
        val leftBreadcrumbsIndex = leftRoomSummary?.breadcrumbsIndex ?: RoomSummary.NOT_IN_BREADCRUMBS
        val rightBreadcrumbsIndex = rightRoomSummary?.breadcrumbsIndex ?: RoomSummary.NOT_IN_BREADCRUMBS
        return if (leftBreadcrumbsIndex == RoomSummary.NOT_IN_BREADCRUMBS) {
            if (rightBreadcrumbsIndex == RoomSummary.NOT_IN_BREADCRUMBS) {
                // Neither room is in the breadcrumbs, so the chronological comparator gets both
                // summaries as they are, nulls included.
                chronologicalRoomComparator.compare(leftRoomSummary, rightRoomSummary)
            } else {
                1
            }
        } else {
            if (rightBreadcrumbsIndex == RoomSummary.NOT_IN_BREADCRUMBS) {
                -1
            } else {
                // Example: indexes 0 and 2 give -2, so index 0 sorts first. A breadcrumb room
                // against a room outside the breadcrumbs gives -1, and the reverse order gives 1.
                leftBreadcrumbsIndex - rightBreadcrumbsIndex
            }
        }
    }
}
