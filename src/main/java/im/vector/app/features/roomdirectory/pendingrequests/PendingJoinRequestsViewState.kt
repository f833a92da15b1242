package im.vector.app.features.roomdirectory.pendingrequests

import com.airbnb.mvrx.MavericksState
import org.gallarel.android.sdk.api.session.room.model.RoomSummary

/** The rooms the user knocked on and is still waiting for. */
data class PendingJoinRequestsViewState(
        val knockedRooms: List<RoomSummary> = emptyList(),
) : MavericksState
