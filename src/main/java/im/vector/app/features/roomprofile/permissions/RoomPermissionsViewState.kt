/*
 * Immutable state for the permissions screen: the room id, plus its summary and power levels, both
 * Uninitialized until the view model's flows emit.
 */
package im.vector.app.features.roomprofile.permissions

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import im.vector.app.features.roomprofile.RoomProfileArgs
import org.gallarel.android.sdk.api.session.room.model.RoomSummary
import org.gallarel.android.sdk.api.session.room.powerlevels.RoomPowerLevels

data class RoomPermissionsViewState(
        val roomId: String,
        val roomSummary: Async<RoomSummary> = Uninitialized,
        val currentPowerLevels: Async<RoomPowerLevels> = Uninitialized,
) : MavericksState {

    /**
     * Lets Mavericks build the first state from the fragment's RoomProfileArgs.
     */
    constructor(args: RoomProfileArgs) : this(roomId = args.roomId)
}
