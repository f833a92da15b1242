/*
 * The one action of the direct-room screen: open a room with the given set of user ids.
 */
package im.vector.app.features.createdirect

import im.vector.app.core.platform.VectorViewModelAction

sealed class CreateDirectRoomAction : VectorViewModelAction {
    data class CreateRoomAndInviteSelectedUsers(val selections: Set<String>) : CreateDirectRoomAction()
}
