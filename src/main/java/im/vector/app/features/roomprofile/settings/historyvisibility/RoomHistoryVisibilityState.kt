package im.vector.app.features.roomprofile.settings.historyvisibility

import com.airbnb.mvrx.MavericksState
import org.gallarel.android.sdk.api.session.room.model.RoomHistoryVisibility

/** The history visibility bottom sheet's state: the room's current setting, which it marks. */
data class RoomHistoryVisibilityState(
        val currentRoomHistoryVisibility: RoomHistoryVisibility? = null,
) : MavericksState
