package im.vector.app.features.home.room.list.actions

import im.vector.app.core.platform.VectorViewModelAction

/** What the section picker asks of its view model; a null [MoveToSection.tag] takes the room out of every section. */
sealed interface RoomSectionAction : VectorViewModelAction {
    data class MoveToSection(val tag: String?) : RoomSectionAction
    data class CreateSectionAndMove(val name: String) : RoomSectionAction
    data class RenameSection(val tag: String, val newName: String) : RoomSectionAction
    data class RequestDeleteSection(val tag: String) : RoomSectionAction
    data class DeleteSection(val tag: String) : RoomSectionAction
}
