/*
 * State of a room's settings: its id, its summary as an Async starting Uninitialized, and its join
 * rule and history visibility, each null until known.
 */
package im.vector.app.features.roomprofile.settings

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import im.vector.app.features.roomprofile.RoomProfileArgs
import org.gallarel.android.sdk.api.session.room.model.RoomHistoryVisibility
import org.gallarel.android.sdk.api.session.room.model.RoomJoinRules
import org.gallarel.android.sdk.api.session.room.model.RoomSummary

data class RoomSettingsViewState(
        val roomId: String,
        val roomSummary: Async<RoomSummary> = Uninitialized,
        val joinRule: RoomJoinRules? = null,
        val historyVisibility: RoomHistoryVisibility? = null,
) : MavericksState {

    /**
     * Mavericks builds the first state from RoomProfileArgs through this constructor, keeping only
     * the room id.
     */
    constructor(args: RoomProfileArgs) : this(roomId = args.roomId)
}
