/*
 * For each view state, updates the footer controller's data first, then has the fragment recheck
 * its empty state.
 */
package im.vector.app.features.home.room.list

internal class ViewStateInvalidator(private val fragment: RoomListFragment) : (RoomListViewState) -> Unit {
    override fun invoke(state: RoomListViewState) {
        fragment.footerController.setData(state)
        fragment.checkEmptyState()
    }
}
