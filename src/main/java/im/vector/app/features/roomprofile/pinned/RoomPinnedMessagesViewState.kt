package im.vector.app.features.roomprofile.pinned

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import im.vector.app.features.roomprofile.RoomProfileArgs
import org.gallarel.android.sdk.api.session.room.model.RoomSummary
import org.gallarel.android.sdk.api.session.room.timeline.TimelineEvent

data class RoomPinnedMessagesViewState(
        val roomId: String,
        val roomSummary: Async<RoomSummary> = Uninitialized,
        /** The pinned messages, latest pin first; those that can't be read are left out. */
        val pinnedEvents: Async<List<TimelineEvent>> = Uninitialized,
        /** Whether the user may pin and unpin. */
        val canUnpin: Boolean = false,
) : MavericksState {

    constructor(args: RoomProfileArgs) : this(roomId = args.roomId)
}
