package im.vector.app.features.roommemberprofile.mutualrooms

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import org.gallarel.android.sdk.api.session.room.model.RoomSummary

/** The rooms that the user [userId] and the session's user have both joined. */
data class MutualRoomsViewState(
        val userId: String,
        val mutualRooms: Async<List<RoomSummary>> = Uninitialized
) : MavericksState
