/*
 * Follows the room's summary and stores each update in state. It takes no actions and posts no
 * events.
 */
package im.vector.app.features.roomprofile.alias

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorViewModel
import im.vector.app.features.roomprofile.roomSummaryUpdates
import org.gallarel.android.sdk.api.session.Session

/**
 * The addresses of the room, as its summary has them.
 */
class RoomAliasViewModel @AssistedInject constructor(
        @Assisted initialState: RoomAliasViewState,
        private val session: Session,
) : VectorViewModel<RoomAliasViewState, Nothing, Nothing>(initialState) {

    companion object : MavericksViewModelFactory<RoomAliasViewModel, RoomAliasViewState> by hiltMavericksViewModelFactory()

    init {
        /**
         * Each update wraps the summary in Success, so roomSummary is never Loading or Fail here.
         */
        session.roomSummaryUpdates(initialState.roomId).setOnEach { copy(roomSummary = Success(it)) }
    }
}
