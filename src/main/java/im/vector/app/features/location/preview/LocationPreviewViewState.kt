/*
 * Preview screen state: only the pinned location, null by default.
 */
package im.vector.app.features.location.preview

import com.airbnb.mvrx.MavericksState
import im.vector.app.features.location.LocationData

data class LocationPreviewViewState(
        val pinLocationData: LocationData? = null,
) : MavericksState
