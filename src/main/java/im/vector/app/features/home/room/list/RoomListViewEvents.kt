package im.vector.app.features.home.room.list

import im.vector.app.core.platform.VectorViewEvents
import org.gallarel.android.sdk.api.session.room.model.RoomSummary

/**
 * What the room list's view model tells its fragment once.
 */
sealed class RoomListViewEvents : VectorViewEvents {
    object Loading : RoomListViewEvents()
    data class Failure(val throwable: Throwable) : RoomListViewEvents()
    data class SelectRoom(val roomSummary: RoomSummary, val isInviteAlreadyAccepted: Boolean = false) : RoomListViewEvents()
    object Done : RoomListViewEvents()
    data class NavigateToMxToBottomSheet(val link: String) : RoomListViewEvents()

    /** The sections changed (added, removed or moved): the fragment builds its adapters again. */
    object SectionsRebuilt : RoomListViewEvents()

    /** Custom sections got new names, by their tags. */
    data class SectionsRenamed(val names: Map<String, String>) : RoomListViewEvents()
}
