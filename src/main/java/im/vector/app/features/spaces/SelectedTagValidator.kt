package im.vector.app.features.spaces

import im.vector.app.features.spaces.tags.TagFilterStateHandlerImpl

/**
 * This is just there to make sure that the current filter tag (if any) is valid: it should be reset
 * if the tag is missing from the list.
 */
internal class SelectedTagValidator(
        private val viewModel: SpaceListViewModel,
) : suspend (List<RoomTagItem>) -> Unit {

    /**
     * Any handler other than TagFilterStateHandlerImpl makes this cast throw a ClassCastException.
     */
    override suspend fun invoke(tags: List<RoomTagItem>) {
        // no check needed if no tag is selected
        val selectedTag = (viewModel.tagFilterStateHandler as TagFilterStateHandlerImpl).selectedTag ?: return

        if (selectedTag == "im.voyage.historical") {
            // the historical filter is not checked against the tag list
            return
        }
        if (selectedTag == WatchedRoomsParams.WATCHING_TAG) {
            // the watching filter is not checked against the tag list
            return
        }

        // The match is exact and case-sensitive, so a tag that has disappeared from every room
        // clears the filter.
        if (tags.none { it.name.equals(selectedTag) }) {
            // reset the tag selection
            (viewModel.tagFilterStateHandler as TagFilterStateHandlerImpl).selectedTag = null
        }
    }
}
