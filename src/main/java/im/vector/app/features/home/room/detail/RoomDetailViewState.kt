package im.vector.app.features.home.room.detail

import com.airbnb.mvrx.MavericksState
import org.gallarel.android.sdk.api.session.room.timeline.TimelineEvent

/**
 * State of the room screen's timeline: the room it shows and, when opened on one, the event to
 * show first.
 */
data class RoomDetailViewState(
        val roomId: String,
        val eventId: String? = null,
        /** Whether the user shares their live location in the room. */
        val isSharingLiveLocation: Boolean = false,
        /** The room's pinned messages, latest pin first. */
        val pinnedEvents: List<TimelineEvent> = emptyList(),
) : MavericksState {
    constructor(args: TimelineArgs) : this(roomId = args.roomId, eventId = args.eventId)
}
