/*
 * A reducer that returns a copy of the view state with its tags replaced by the given list.
 */
package im.vector.app.features.spaces

internal object TagsStateReducer : (SpaceListViewState, List<RoomTagItem>) -> SpaceListViewState {

    override fun invoke(state: SpaceListViewState, tags: List<RoomTagItem>): SpaceListViewState {
        return state.copy(tags = tags)
    }
}
