package im.vector.app.features.home.room.list

import com.airbnb.mvrx.MavericksState
import org.gallarel.android.sdk.api.session.room.model.RoomSummary

/**
 * The rooms the list shows, those whose name holds [roomFilter], and whether the initial sync
 * still runs.
 */
data class RoomListViewState(
        val roomFilter: String = "",
        val rooms: List<RoomSummary> = emptyList(),
        val isInitialSyncInProgress: Boolean = false,
) : MavericksState
