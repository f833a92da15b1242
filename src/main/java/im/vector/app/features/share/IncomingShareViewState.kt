package im.vector.app.features.share

import com.airbnb.mvrx.MavericksState

data class IncomingShareViewState(
        val isDummy: Boolean = true,
) : MavericksState
