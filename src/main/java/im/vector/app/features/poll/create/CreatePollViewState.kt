package im.vector.app.features.poll.create

import com.airbnb.mvrx.MavericksState

/** The room the poll goes to; Mavericks builds it from the room id given as the screen's argument. */
data class CreatePollViewState(
        val roomId: String,
) : MavericksState
