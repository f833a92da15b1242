package im.vector.app.features.location.live.map

import im.vector.app.core.platform.VectorViewModel
import im.vector.app.core.di.ImageManager
import im.vector.app.features.location.LocationTracker
import im.vector.app.features.location.live.StopLiveLocationShareUseCase
import im.vector.app.features.location.live.tracking.LocationSharingServiceConnection
import org.gallarel.android.sdk.api.session.Session

/**
 * The map of the live locations shared in a room.
 */
class LiveLocationMapViewModel(
        initialState: LiveLocationMapViewState,
        private val session: Session,
        private val getListOfUserLiveLocationUseCase: GetListOfUserLiveLocationUseCase,
        private val locationSharingServiceConnection: LocationSharingServiceConnection,
        private val stopLiveLocationShareUseCase: StopLiveLocationShareUseCase,
        private val locationTracker: LocationTracker,
        private val imageManager: ImageManager,
) : VectorViewModel<LiveLocationMapViewState, Nothing, Nothing>(initialState)
