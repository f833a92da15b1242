package im.vector.app.features.home.room.detail.timeline.reactions

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import im.vector.app.features.home.room.detail.timeline.action.TimelineEventFragmentArgs

/**
 * State of the sheet that lists who reacted to an event: each reaction with its key, author and
 * time.
 */
data class DisplayReactionsViewState(
        val eventId: String,
        val roomId: String,
        val mapReactionKeyToMemberList: Async<List<ReactionInfo>> = Uninitialized,
) : MavericksState {
    constructor(args: TimelineEventFragmentArgs) : this(eventId = args.eventId, roomId = args.roomId)
}
