package im.vector.app.features.home.room.detail.timeline.action

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import org.gallarel.android.sdk.api.session.room.timeline.TimelineEvent

/**
 * State of the actions sheet of a long-pressed event: the event, its body as the sheet shows it,
 * its content kept from before a redaction, if any, its quick reactions and the actions offered.
 */
data class MessageActionState(
        val roomId: String,
        val eventId: String,
        val messageBody: CharSequence = "",
        val restoredEvent: TimelineEvent? = null,
        val reactions: Async<*> = Uninitialized,
        val timelineEvent: Async<TimelineEvent?> = Uninitialized,
        val actions: List<EventSharedAction> = emptyList(),
) : MavericksState {
    constructor(args: TimelineEventFragmentArgs) : this(roomId = args.roomId, eventId = args.eventId)
}
