package im.vector.app.features.location.live.map

import com.airbnb.mvrx.MavericksState

data class LiveLocationMapViewState(
        val roomId: String = "",
) : MavericksState
