/*
 * Pushes each suggested room info into its controller and updates the header's empty flag. It then
 * has the fragment refresh collapse states and its empty state, in that order.
 */
package im.vector.app.features.home.room.list

internal class SuggestedRoomsListener(
        private val controller: SuggestedRoomListController,
        private val sectionAdapter: SectionHeaderAdapter,
        private val fragment: RoomListFragment
) : (SuggestedRoomInfo) -> Unit {
    override fun invoke(info: SuggestedRoomInfo) {
        controller.setData(info)
        sectionAdapter.updateSection(SuggestedEmptyUpdate(info))
        fragment.refreshCollapseStates()
        fragment.checkEmptyState()
    }
}
