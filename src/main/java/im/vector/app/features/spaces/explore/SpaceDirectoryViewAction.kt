/*
 * What the directory screen sends its view model: a filter text, a room to join or open, or a
 * reload.
 */
package im.vector.app.features.spaces.explore

import im.vector.app.core.platform.VectorViewModelAction

sealed class SpaceDirectoryViewAction : VectorViewModelAction {
    data class FilterRooms(val query: String) : SpaceDirectoryViewAction()
    data class JoinOrOpen(val roomId: String) : SpaceDirectoryViewAction()
    object Retry : SpaceDirectoryViewAction()
}
