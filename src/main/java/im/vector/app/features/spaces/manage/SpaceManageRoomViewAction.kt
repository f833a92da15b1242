/*
 * The requests the room management screen sends its view model: toggling or clearing picked rooms,
 * changing the filter, editing the picks' space entries and reloading the children.
 */
package im.vector.app.features.spaces.manage

import im.vector.app.core.platform.VectorViewModelAction

sealed class SpaceManageRoomViewAction : VectorViewModelAction {
    data class ToggleSelection(val roomId: String) : SpaceManageRoomViewAction()
    data class UpdateFilter(val filter: String) : SpaceManageRoomViewAction()
    object ClearSelection : SpaceManageRoomViewAction()
    data class MarkAllAsSuggested(val suggested: Boolean) : SpaceManageRoomViewAction()
    object BulkRemove : SpaceManageRoomViewAction()
    object RefreshFromServer : SpaceManageRoomViewAction()
}
