package im.vector.app.features.home.room.detail.timeline.edithistory

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import im.vector.app.features.home.room.detail.timeline.action.TimelineEventFragmentArgs
import org.gallarel.android.sdk.api.session.events.model.Event

/**
 * State of the sheet that lists the edits of an event: the original event, then its edits from
 * the oldest to the newest.
 */
data class ViewEditHistoryViewState(
        val eventId: String,
        val roomId: String,
        val editList: Async<List<Event>> = Uninitialized,
) : MavericksState {
    constructor(args: TimelineEventFragmentArgs) : this(eventId = args.eventId, roomId = args.roomId)
}
