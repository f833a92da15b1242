/*
 * Actions of the add-rooms screen: change the filter text, pick or drop a room, and save the
 * picks.
 */
package im.vector.app.features.spaces.manage

import im.vector.app.core.platform.VectorViewModelAction

sealed class SpaceAddRoomActions : VectorViewModelAction {
    data class UpdateFilter(val filter: String) : SpaceAddRoomActions()
    data class ToggleSelection(val roomId: String) : SpaceAddRoomActions()
    object Save : SpaceAddRoomActions()
}
