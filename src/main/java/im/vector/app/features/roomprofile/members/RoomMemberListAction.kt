package im.vector.app.features.roomprofile.members

import im.vector.app.core.platform.VectorViewModelAction

sealed class RoomMemberListAction : VectorViewModelAction {
    /** Shows only the members whose name or id contains [searchTerm]. */
    data class FilterMemberList(val searchTerm: String) : RoomMemberListAction()
}
