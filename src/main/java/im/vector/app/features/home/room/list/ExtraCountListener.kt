/*
 * Wraps each incoming aggregate count in an ExtraCountUpdate and applies it to this section
 * header.
 */
package im.vector.app.features.home.room.list

import org.gallarel.android.sdk.api.session.room.summary.RoomAggregateNotificationCount

internal class ExtraCountListener(private val sectionAdapter: SectionHeaderAdapter) : (RoomAggregateNotificationCount) -> Unit {
    override fun invoke(count: RoomAggregateNotificationCount) {
        sectionAdapter.updateSection(ExtraCountUpdate(count))
    }
}
