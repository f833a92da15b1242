package im.vector.app.features.spaces.leave

import com.airbnb.mvrx.MavericksState
import org.gallarel.android.sdk.api.session.room.model.RoomSummary

/** The space being left and the joined rooms in it. */
data class SpaceLeaveAdvanceViewState(
        val spaceId: String = "",
        val allChildren: List<RoomSummary> = emptyList(),
) : MavericksState
