package im.vector.app.features.location.live.map

import com.airbnb.mvrx.MavericksState
import im.vector.app.features.location.LocationData

data class LiveLocationMapViewState(
        val roomId: String = "",
        /** Who shares a live location, by name, and where they last were. */
        val userLocations: List<Pair<String, LocationData>> = emptyList(),
) : MavericksState {
    constructor(roomId: String) : this(roomId, emptyList())
}
