/*
 * Turns old header data into a copy whose totalCount and isHighlight come from the captured
 * counts. Every other field is kept. It is applied through updateSection.
 */
package im.vector.app.features.home.room.list

import im.vector.app.features.home.room.list.SectionHeaderAdapter.RoomsSectionData
import org.gallarel.android.sdk.api.session.room.summary.RoomAggregateNotificationCount

internal class ContentCountUpdate(val counts: RoomAggregateNotificationCount) : (RoomsSectionData) -> RoomsSectionData {
    override fun invoke(old: RoomsSectionData): RoomsSectionData {
        return old.copy(
                totalCount = counts.totalCount,
                isHighlight = counts.isHighlight
        )
    }
}
