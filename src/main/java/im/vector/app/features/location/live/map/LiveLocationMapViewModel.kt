/*
 * Loads the room's running live location shares once, when the view model is created, and stores
 * the named positions in state for the fragment to render. Nothing here reloads them afterwards,
 * so the list does not change while the screen stays open.
 */
package im.vector.app.features.location.live.map

import com.airbnb.mvrx.MavericksViewModelFactory
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorViewModel
import kotlinx.coroutines.launch
import im.vector.app.core.di.ApplicationContextHolder
import im.vector.app.features.location.LocationTracker
import im.vector.app.features.location.live.StopLiveLocationShareUseCase
import im.vector.app.features.location.live.tracking.LocationSharingServiceConnection
import org.gallarel.android.sdk.api.session.Session

/**
 * The map of the live locations shared in a room: the last known position of each running share.
 */
class LiveLocationMapViewModel(
        initialState: LiveLocationMapViewState,
        private val session: Session,
        private val getListOfUserLiveLocationUseCase: GetListOfUserLiveLocationUseCase,
        private val locationSharingServiceConnection: LocationSharingServiceConnection,
        private val stopLiveLocationShareUseCase: StopLiveLocationShareUseCase,
        private val locationTracker: LocationTracker,
        private val contextHolder: ApplicationContextHolder,
) : VectorViewModel<LiveLocationMapViewState, Nothing, Nothing>(initialState) {

    init {
        // Launched in viewModelScope, so the load is cancelled if the view model is cleared first.
        viewModelScope.launch {
            // Yields an empty list when the room is not found or no share has a position yet.
            val locations = getListOfUserLiveLocationUseCase.execute(initialState.roomId)
            setState { copy(userLocations = locations) }
        }
    }

    /**
     * Mavericks looks for the factory on the companion object. This one delegates to
     * hiltMavericksViewModelFactory.
     */
    companion object : MavericksViewModelFactory<LiveLocationMapViewModel, LiveLocationMapViewState> by hiltMavericksViewModelFactory()
}
