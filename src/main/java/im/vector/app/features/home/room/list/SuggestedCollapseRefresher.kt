/*
 * Any collapse change of this section makes the fragment refresh collapse states.
 */
package im.vector.app.features.home.room.list

internal class SuggestedCollapseRefresher(private val fragment: RoomListFragment) : (Boolean) -> Unit {
    override fun invoke(isCollapsed: Boolean) {
        fragment.refreshCollapseStates()
    }
}
