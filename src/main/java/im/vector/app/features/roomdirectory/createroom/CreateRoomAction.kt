/*
 * The four inputs of the room form: three store the name, topic and visibility, and Create sends
 * the request.
 */
package im.vector.app.features.roomdirectory.createroom

import im.vector.app.core.platform.VectorViewModelAction

sealed class CreateRoomAction : VectorViewModelAction {
    data class SetName(val name: String) : CreateRoomAction()
    data class SetTopic(val topic: String) : CreateRoomAction()
    data class SetIsPublic(val isPublic: Boolean) : CreateRoomAction()
    object Create : CreateRoomAction()
}
