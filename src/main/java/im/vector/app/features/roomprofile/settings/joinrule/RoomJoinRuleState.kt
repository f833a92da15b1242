package im.vector.app.features.roomprofile.settings.joinrule

import com.airbnb.mvrx.MavericksState
import org.gallarel.android.sdk.api.session.room.model.RoomJoinRules

/** The join rule bottom sheet's state: the room's current rule, which it marks. */
data class RoomJoinRuleState(
        val currentRoomJoinRule: RoomJoinRules? = null,
) : MavericksState
