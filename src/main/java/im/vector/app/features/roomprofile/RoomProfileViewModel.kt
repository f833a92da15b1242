/*
 * Keeps the room profile state's summary current. On creation it subscribes to the session's
 * summary updates for the state's room and stores each one as Success. If the session does not
 * know the room, the flow is empty and the summary stays Uninitialized. Mavericks creates it
 * through the Hilt factory in the companion.
 */
package im.vector.app.features.roomprofile

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorViewModel
import im.vector.app.core.resources.StringProvider
import im.vector.app.features.home.ShortcutCreator
import org.gallarel.android.sdk.api.session.Session

/**
 * The room profile: the room's summary as it changes.
 */
class RoomProfileViewModel @AssistedInject constructor(
        @Assisted initialState: RoomProfileViewState,
        @Suppress("unused") private val stringProvider: StringProvider,
        @Suppress("unused") private val shortcutCreator: ShortcutCreator,
        private val session: Session,
) : VectorViewModel<RoomProfileViewState, Nothing, RoomProfileViewEvents>(initialState) {

    companion object : MavericksViewModelFactory<RoomProfileViewModel, RoomProfileViewState> by hiltMavericksViewModelFactory()

    init {
        session.roomSummaryUpdates(initialState.roomId).setOnEach { copy(roomSummary = Success(it)) }
    }
}
