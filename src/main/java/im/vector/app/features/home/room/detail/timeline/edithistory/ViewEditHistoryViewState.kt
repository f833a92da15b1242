package im.vector.app.features.home.room.detail.timeline.edithistory

import com.airbnb.mvrx.MavericksState

/**
 * State of the sheet that lists the edits of an event.
 */
data class ViewEditHistoryViewState(
        val eventId: String,
        val roomId: String,
) : MavericksState
