/*
 * Immutable screen state for one room's notification settings: the room id, plus its summary and
 * notification mode, both Uninitialized until the view model fills them.
 */
package im.vector.app.features.roomprofile.notifications

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import im.vector.app.features.roomprofile.RoomProfileArgs
import org.gallarel.android.sdk.api.session.room.model.RoomSummary
import org.gallarel.android.sdk.api.session.room.notification.RoomNotificationState

data class RoomNotificationSettingsViewState(
        val roomId: String,
        val roomSummary: Async<RoomSummary> = Uninitialized,
        val notificationState: Async<RoomNotificationState> = Uninitialized,
) : MavericksState {

    /**
     * Lets Mavericks build the first state from the fragment's RoomProfileArgs.
     */
    constructor(args: RoomProfileArgs) : this(roomId = args.roomId)
}
