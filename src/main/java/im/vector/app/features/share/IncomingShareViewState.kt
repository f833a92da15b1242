package im.vector.app.features.share

import com.airbnb.mvrx.MavericksState
import org.gallarel.android.sdk.api.session.room.model.RoomSummary

/** The joined rooms, last opened first, and the ones chosen to share into. */
data class IncomingShareViewState(
        val roomSummaries: List<RoomSummary> = emptyList(),
        val selectedRoomIds: Set<String> = emptySet(),
) : MavericksState
