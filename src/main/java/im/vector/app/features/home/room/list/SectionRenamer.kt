/*
 * Section data transform returning a copy whose title is the captured name; the other fields keep
 * their values.
 */
package im.vector.app.features.home.room.list

internal class SectionRenamer(private val newName: String) :
    (SectionHeaderAdapter.RoomsSectionData) -> SectionHeaderAdapter.RoomsSectionData {
    override fun invoke(data: SectionHeaderAdapter.RoomsSectionData): SectionHeaderAdapter.RoomsSectionData = data.copy(title = newName)
}
