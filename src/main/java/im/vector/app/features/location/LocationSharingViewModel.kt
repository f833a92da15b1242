/*
 * Holds the last known device location for the picker and sends it to the room on request.
 * TrackUserLocation collects the tracker's location flow and copies each value into state.
 * ShareUserLocation reads that state and sends the location as a static location message, marked
 * as the user's own.
 */
package im.vector.app.features.location

import com.airbnb.mvrx.MavericksViewModelFactory
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorViewModel
import im.vector.app.core.di.ApplicationContextHolder
import im.vector.app.features.home.room.detail.timeline.helper.LocationPinProvider
import im.vector.app.features.location.domain.usecase.CompareLocationsUseCase
import im.vector.app.features.settings.VectorPreferences
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.getRoom
import org.gallarel.android.sdk.internal.session.room.DefaultRoom
import kotlinx.coroutines.Job

/**
 * Picks a location to share in a room: the device's own, sent as a location message.
 */
class LocationSharingViewModel(
        initialState: LocationSharingViewState,
        private val locationTracker: LocationTracker,
        private val locationPinProvider: LocationPinProvider,
        private val session: Session,
        private val compareLocationsUseCase: CompareLocationsUseCase,
        private val vectorPreferences: VectorPreferences,
        private val contextHolder: ApplicationContextHolder,
) : VectorViewModel<LocationSharingViewState, LocationSharingAction, Nothing>(initialState) {

    companion object : MavericksViewModelFactory<LocationSharingViewModel, LocationSharingViewState> by hiltMavericksViewModelFactory()

    private var locationTrackingJob: Job? = null

    override fun handle(action: LocationSharingAction) {
        when (action) {
            LocationSharingAction.TrackUserLocation -> {
                // The previous job is cancelled first, so a single collection runs when tracking
                // is requested again, for example after a second permission grant.
                locationTrackingJob?.cancel()
                locationTrackingJob = locationTracker.locations().setOnEach { copy(lastKnownUserLocation = it) }
            }
            LocationSharingAction.ShareUserLocation -> withState { state ->
                val location = state.lastKnownUserLocation ?: return@withState
                (session.getRoom(state.roomId) as? DefaultRoom)?.locationSharingService()
                        ?.sendStaticLocation(location.latitude, location.longitude, location.uncertainty, isUserLocation = true)
            }
        }
    }
}
