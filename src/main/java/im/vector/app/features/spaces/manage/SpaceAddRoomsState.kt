package im.vector.app.features.spaces.manage

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import org.gallarel.android.sdk.api.session.room.model.RoomSummary

/** The space that rooms are added to, the joined rooms not in it yet, the filter typed, the rooms picked and how adding them went. */
data class SpaceAddRoomsState(
        val spaceId: String = "",
        val spaceName: String = "",
        val candidates: List<RoomSummary> = emptyList(),
        val currentFilter: String = "",
        val selectedRooms: List<String> = emptyList(),
        val isSaving: Async<Unit> = Uninitialized,
) : MavericksState {

    /** The candidates whose name holds the filter, ignoring case. */
    fun matchingCandidates(): List<RoomSummary> {
        val filter = currentFilter.trim()
        return candidates.filter { filter.isEmpty() || it.displayName.contains(filter, true) }
    }
}
