package im.vector.app.features.location

import im.vector.app.core.platform.VectorViewModel
import im.vector.app.core.di.ImageManager
import im.vector.app.features.home.room.detail.timeline.helper.LocationPinProvider
import im.vector.app.features.location.domain.usecase.CompareLocationsUseCase
import im.vector.app.features.settings.VectorPreferences
import org.gallarel.android.sdk.api.session.Session

/**
 * Picks a location to share in a room.
 */
class LocationSharingViewModel(
        initialState: LocationSharingViewState,
        private val locationTracker: LocationTracker,
        private val locationPinProvider: LocationPinProvider,
        private val session: Session,
        private val compareLocationsUseCase: CompareLocationsUseCase,
        private val vectorPreferences: VectorPreferences,
        private val imageManager: ImageManager,
) : VectorViewModel<LocationSharingViewState, Nothing, Nothing>(initialState)
