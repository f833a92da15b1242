package im.vector.app.features.location.preview

import im.vector.app.core.platform.VectorViewModel
import im.vector.app.core.di.ApplicationContextHolder
import im.vector.app.features.home.room.detail.timeline.helper.LocationPinProvider
import im.vector.app.features.location.LocationData
import im.vector.app.features.location.LocationTracker
import org.gallarel.android.sdk.api.session.Session

/**
 * Shows a shared location on a map.
 */
class LocationPreviewViewModel(
        initialState: LocationPreviewViewState,
        private val session: Session,
        private val locationPinProvider: LocationPinProvider,
        private val locationTracker: LocationTracker,
        private val contextHolder: ApplicationContextHolder,
) : VectorViewModel<LocationPreviewViewState, Nothing, Nothing>(initialState)
