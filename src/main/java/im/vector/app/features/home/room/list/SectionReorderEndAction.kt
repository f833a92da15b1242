/*
 * After a section reorder, does nothing if the fragment has no view. Otherwise it restores the
 * animator and concat adapter, refreshes collapse states, and fades the list fully in.
 */
package im.vector.app.features.home.room.list

internal class SectionReorderEndAction(private val fragment: RoomListFragment) : () -> Unit {
    override fun invoke() {
        if (fragment.view == null) return
        fragment.views.roomListView.itemAnimator = RoomListAnimator()
        fragment.views.roomListView.adapter = fragment.concatAdapter
        fragment.refreshCollapseStates()
        fragment.fadeRoomList(1f, null)
    }
}
