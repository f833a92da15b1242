/*
 * Pushes each new room list view state into the footer controller as its data.
 */
package im.vector.app.features.home.room.list

internal class RoomLongClickStateUpdater(private val fragment: RoomListFragment) : (RoomListViewState) -> Unit {
    override fun invoke(state: RoomListViewState) {
        fragment.footerController.setData(state)
    }
}
