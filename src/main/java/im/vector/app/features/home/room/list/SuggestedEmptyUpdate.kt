/*
 * Copies header data with isEmpty set when the suggested info lists no rooms, and turns
 * collapsable off.
 */
package im.vector.app.features.home.room.list

import im.vector.app.features.home.room.list.SectionHeaderAdapter.RoomsSectionData

internal class SuggestedEmptyUpdate(val info: SuggestedRoomInfo) : (RoomsSectionData) -> RoomsSectionData {
    override fun invoke(old: RoomsSectionData): RoomsSectionData {
        return old.copy(
                isEmpty = info.rooms.isEmpty(),
                isCollapsable = false
        )
    }
}
