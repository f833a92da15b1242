package im.vector.app.features.spaces.tags

import javax.inject.Inject

/**
 * Keeps the selected tag filter; null when no tag filters the list.
 */
class TagFilterStateHandlerImpl @Inject constructor() : TagFilterStateHandler {
    var selectedTag: String? = null
}
