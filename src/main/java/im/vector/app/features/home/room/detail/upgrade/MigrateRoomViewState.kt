package im.vector.app.features.home.room.detail.upgrade

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

/**
 * State of the sheet that upgrades a room to a new version.
 */
data class MigrateRoomViewState(
        val roomId: String,
        val newVersion: String,
        /** The upgrade once asked for: the id of the room that replaces this one. */
        val upgradingStatus: Async<String> = Uninitialized,
) : MavericksState {

    constructor(args: MigrateRoomBottomSheet.Args) : this(roomId = args.roomId, newVersion = args.newVersion)
}
