/*
 * Selects the initial-sync-in-progress flag from a room list view state.
 */
package im.vector.app.features.home.room.list

internal object InitialSyncInProgressSelector : (RoomListViewState) -> Boolean {
    override fun invoke(state: RoomListViewState): Boolean = state.isInitialSyncInProgress
}
