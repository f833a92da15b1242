package im.vector.app.features.spaces.invite

import com.airbnb.mvrx.MavericksState
import org.gallarel.android.sdk.api.session.room.model.RoomSummary

/** The space the user is invited to. */
data class SpaceInviteBottomSheetState(
        val spaceId: String = "",
        val summary: RoomSummary? = null,
) : MavericksState
