package im.vector.app.features.roomprofile.uploads

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import im.vector.app.features.roomprofile.RoomProfileArgs
import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.room.model.RoomSummary

data class RoomUploadsViewState(
        val roomId: String,
        val roomSummary: Async<RoomSummary> = Uninitialized,
        /** The loaded messages with an image or a video, newest first. */
        val mediaEvents: List<Event> = emptyList(),
        /** The loaded messages with any other file, newest first. */
        val fileEvents: List<Event> = emptyList(),
        /** The page being loaded, or the last one's result. */
        val asyncEventsRequest: Async<Unit> = Uninitialized,
        val hasMore: Boolean = true,
) : MavericksState {

    constructor(args: RoomProfileArgs) : this(roomId = args.roomId)
}
