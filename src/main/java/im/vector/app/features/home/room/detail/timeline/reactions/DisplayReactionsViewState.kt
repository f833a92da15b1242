package im.vector.app.features.home.room.detail.timeline.reactions

import com.airbnb.mvrx.MavericksState

/**
 * State of the sheet that lists who reacted to an event.
 */
data class DisplayReactionsViewState(
        val eventId: String,
        val roomId: String,
) : MavericksState
