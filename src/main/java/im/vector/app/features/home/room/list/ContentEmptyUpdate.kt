/*
 * Copies header data with isEmpty set when the paged list holds no items, and sets isCollapsable
 * to false.
 */
package im.vector.app.features.home.room.list

import androidx.paging.PagedList
import im.vector.app.features.home.room.list.SectionHeaderAdapter.RoomsSectionData

internal class ContentEmptyUpdate(val pl: PagedList<out Any>) : (RoomsSectionData) -> RoomsSectionData {
    override fun invoke(old: RoomsSectionData): RoomsSectionData {
        return old.copy(
                isEmpty = pl.isEmpty(),
                isCollapsable = false
        )
    }
}
