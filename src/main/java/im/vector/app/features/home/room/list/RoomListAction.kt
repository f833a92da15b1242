package im.vector.app.features.home.room.list

import im.vector.app.core.platform.VectorViewModelAction

sealed class RoomListAction : VectorViewModelAction {
    data class FilterWith(val filter: String) : RoomListAction()
}
