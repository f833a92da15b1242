/*
 * A reducer that returns a copy of the view state with the given watched rooms count.
 */
package im.vector.app.features.spaces

internal object WatchedRoomsCountReducer : (SpaceListViewState, Int) -> SpaceListViewState {

    override fun invoke(state: SpaceListViewState, watchedRoomsCount: Int): SpaceListViewState {
        return state.copy(watchedRoomsCount = watchedRoomsCount)
    }
}
