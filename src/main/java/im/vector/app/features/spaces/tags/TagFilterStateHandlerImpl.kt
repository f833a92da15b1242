package im.vector.app.features.spaces.tags

import javax.inject.Inject

/**
 * Keeps the selected tag filter.
 */
class TagFilterStateHandlerImpl @Inject constructor()
