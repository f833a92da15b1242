/*
 * Screen state for location sharing in a room: the room id and the user's last known location, if
 * any.
 */
package im.vector.app.features.location

import com.airbnb.mvrx.MavericksState

data class LocationSharingViewState(
        val roomId: String = "",
        val lastKnownUserLocation: LocationData? = null,
) : MavericksState {
    /**
     * Lets Mavericks build the state from a room id argument alone.
     */
    constructor(roomId: String) : this(roomId, null)
}
