/*
 * When the watched rooms count reaches zero, clears the tag filter if the watching tag is
 * selected. Any other selection, or any nonzero count, is left as it is.
 */
package im.vector.app.features.spaces

import im.vector.app.features.spaces.tags.TagFilterStateHandlerImpl

internal class WatchedTagClearer(
        private val viewModel: SpaceListViewModel,
) : suspend (Int) -> Unit {

    override suspend fun invoke(count: Int) {
        if (count == 0) {
            val tagSelected = (viewModel.tagFilterStateHandler as TagFilterStateHandlerImpl).selectedTag
            if (tagSelected == WatchedRoomsParams.WATCHING_TAG) {
                // no watched rooms left: reset the watching filter
                (viewModel.tagFilterStateHandler as TagFilterStateHandlerImpl).selectedTag = null
            }
        }
    }
}
