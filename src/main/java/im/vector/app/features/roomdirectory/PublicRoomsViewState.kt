package im.vector.app.features.roomdirectory

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import org.gallarel.android.sdk.api.session.room.model.roomdirectory.PublicRoom

/**
 * The public rooms of the chosen directory and kind found for the current search, page after page,
 * and the rooms being joined.
 */
data class PublicRoomsViewState(
        val currentFilter: String = "",
        val roomDirectoryData: RoomDirectoryData = RoomDirectoryData(),
        val roomType: RoomDirectoryRoomType = RoomDirectoryRoomType.ALL,
        val publicRooms: List<PublicRoom> = emptyList(),
        val asyncPublicRoomsRequest: Async<Unit> = Uninitialized,
        val hasMore: Boolean = false,
        val joinStates: Map<String, JoinState> = emptyMap(),
) : MavericksState
