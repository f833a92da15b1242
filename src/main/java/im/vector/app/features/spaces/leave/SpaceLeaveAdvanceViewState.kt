package im.vector.app.features.spaces.leave

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import org.gallarel.android.sdk.api.session.room.model.RoomSummary

/** The space being left, the joined rooms in it, those chosen to be left with it, and how leaving went. */
data class SpaceLeaveAdvanceViewState(
        val spaceId: String = "",
        val spaceSummary: RoomSummary? = null,
        val allChildren: List<RoomSummary> = emptyList(),
        val selectedRooms: List<String> = emptyList(),
        val leaveState: Async<Unit> = Uninitialized,
) : MavericksState
