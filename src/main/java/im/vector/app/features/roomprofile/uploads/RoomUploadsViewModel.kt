package im.vector.app.features.roomprofile.uploads

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorViewModel
import im.vector.app.features.redaction.preservation.PreservedAttachmentResolver
import im.vector.app.features.roomprofile.roomSummaryUpdates
import org.gallarel.android.sdk.api.session.Session

/**
 * The files and media uploaded to the room.
 */
class RoomUploadsViewModel @AssistedInject constructor(
        @Assisted initialState: RoomUploadsViewState,
        private val session: Session,
        @Suppress("unused") private val preservedAttachmentResolver: PreservedAttachmentResolver,
) : VectorViewModel<RoomUploadsViewState, Nothing, Nothing>(initialState) {

    companion object : MavericksViewModelFactory<RoomUploadsViewModel, RoomUploadsViewState> by hiltMavericksViewModelFactory()

    init {
        session.roomSummaryUpdates(initialState.roomId).setOnEach { copy(roomSummary = Success(it)) }
    }
}
