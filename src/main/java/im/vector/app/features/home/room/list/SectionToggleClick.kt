/*
 * Click handler for a section header. It sends ToggleSection to the view model only when header
 * data exists at the given index and is marked collapsable. A missing adapter or null data does
 * nothing.
 */
package im.vector.app.features.home.room.list

import android.view.View

internal class SectionToggleClick(
        private val fragment: RoomListFragment,
        private val index: Int,
        private val section: RoomsSection,
) : (View) -> Unit {
    override fun invoke(it: View) {
        val adapterInfo = fragment.adapterInfosList.getOrNull(index)
        if (adapterInfo?.sectionHeaderAdapter?.roomsSectionData?.isCollapsable == true) {
            fragment.roomListViewModel.handle(RoomListAction.ToggleSection(section))
        }
    }
}
