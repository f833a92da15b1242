/*
 * Follows two streams for one room, its summary and its power levels, and copies each emission
 * into state as Success; it handles no actions.
 */
package im.vector.app.features.roomprofile.permissions

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorViewModel
import im.vector.app.features.roomprofile.roomSummaryUpdates
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.getRoom
import org.gallarel.android.sdk.api.session.room.powerlevels.RoomPowerLevels

/**
 * The power levels of the room as they change.
 */
class RoomPermissionsViewModel @AssistedInject constructor(
        @Assisted initialState: RoomPermissionsViewState,
        private val session: Session,
) : VectorViewModel<RoomPermissionsViewState, Nothing, Nothing>(initialState) {

    companion object : MavericksViewModelFactory<RoomPermissionsViewModel, RoomPermissionsViewState> by hiltMavericksViewModelFactory()

    init {
        /**
         * The summary feeds only the toolbar. For an unknown room the power-level flow below is
         * empty, so currentPowerLevels stays Uninitialized and the controller draws nothing.
         * filterNotNull drops null emissions, so the last levels stay shown.
         */
        session.roomSummaryUpdates(initialState.roomId).setOnEach { copy(roomSummary = Success(it)) }
        (session.getRoom(initialState.roomId)?.stateService()?.roomPowerLevelsFlow ?: emptyFlow())
                .filterNotNull()
                .setOnEach { copy(currentPowerLevels = Success(it)) }
    }
}
