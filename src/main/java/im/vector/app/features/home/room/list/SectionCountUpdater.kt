/*
 * Section data transform returning a copy with count set to the captured value and every other
 * field unchanged.
 */
package im.vector.app.features.home.room.list

internal class SectionCountUpdater(private val count: Int) :
    (SectionHeaderAdapter.RoomsSectionData) -> SectionHeaderAdapter.RoomsSectionData {
    override fun invoke(data: SectionHeaderAdapter.RoomsSectionData): SectionHeaderAdapter.RoomsSectionData {
        return data.copy(count = count)
    }
}
