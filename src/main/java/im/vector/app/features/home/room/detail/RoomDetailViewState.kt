package im.vector.app.features.home.room.detail

import com.airbnb.mvrx.MavericksState

/**
 * State of the room screen's timeline: the room it shows and, when opened on one, the event to
 * show first.
 */
data class RoomDetailViewState(
        val roomId: String,
        val eventId: String? = null,
        /** Whether the user shares their live location in the room. */
        val isSharingLiveLocation: Boolean = false,
) : MavericksState {
    constructor(args: TimelineArgs) : this(roomId = args.roomId, eventId = args.eventId)
}
