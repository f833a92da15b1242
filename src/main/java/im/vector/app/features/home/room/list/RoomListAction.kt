package im.vector.app.features.home.room.list

import im.vector.app.core.platform.VectorViewModelAction
import org.gallarel.android.sdk.api.session.room.model.RoomSummary
import org.gallarel.android.sdk.api.session.room.notification.RoomNotificationState

sealed class RoomListAction : VectorViewModelAction {
    data class FilterWith(val filter: String) : RoomListAction()
    data class SelectRoom(val roomSummary: RoomSummary) : RoomListAction()
    data class AcceptInvitation(val roomSummary: RoomSummary) : RoomListAction()
    data class RejectInvitation(val roomSummary: RoomSummary) : RoomListAction()
    data class JoinSuggestedRoom(val roomId: String, val viaServers: List<String>) : RoomListAction()
    data class ToggleSection(val section: RoomsSection) : RoomListAction()
    data class RenameSection(val tag: String, val name: String) : RoomListAction()
    data class DeleteSection(val tag: String) : RoomListAction()

    /** The movable sections in their new order, by their reorder tags. */
    data class ReorderSections(val reorderTags: List<String>) : RoomListAction()

    /** What the room's quick actions sheet asked: how the room notifies, a tag on or off, leaving it. */
    data class ChangeRoomNotificationState(val roomId: String, val notificationState: RoomNotificationState) : RoomListAction()
    data class ToggleTag(val roomId: String, val tag: String) : RoomListAction()
    data class LeaveRoom(val roomId: String) : RoomListAction()
}
