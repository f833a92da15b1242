package im.vector.app.features.roomprofile.pinned

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorViewModel
import im.vector.app.features.home.room.detail.pinned.GetPinnedEventsUseCase
import im.vector.app.features.roomprofile.roomSummaryUpdates
import org.gallarel.android.sdk.api.session.Session

/**
 * The pinned messages of the room.
 */
class RoomPinnedMessagesViewModel @AssistedInject constructor(
        @Assisted initialState: RoomPinnedMessagesViewState,
        private val session: Session,
        @Suppress("unused") private val getPinnedEventsUseCase: GetPinnedEventsUseCase,
) : VectorViewModel<RoomPinnedMessagesViewState, Nothing, Nothing>(initialState) {

    companion object : MavericksViewModelFactory<RoomPinnedMessagesViewModel, RoomPinnedMessagesViewState> by hiltMavericksViewModelFactory()

    init {
        session.roomSummaryUpdates(initialState.roomId).setOnEach { copy(roomSummary = Success(it)) }
    }
}
