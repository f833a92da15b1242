package im.vector.app.features.home.room.list.home

import com.airbnb.mvrx.MavericksState
import org.gallarel.android.sdk.api.session.room.model.RoomSummary

/**
 * The rooms of the home list and the number of pending invites shown above them.
 */
data class HomeRoomListViewState(
        val rooms: List<RoomSummary> = emptyList(),
        val invitesCount: Int = 0,
) : MavericksState
