package im.vector.app.features.roomprofile.settings.joinrule.advanced

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorViewModel
import im.vector.app.core.resources.StringProvider
import im.vector.app.features.roomprofile.roomSummaryUpdates
import im.vector.app.features.settings.VectorPreferences
import org.gallarel.android.sdk.api.session.Session

/**
 * The restricted join rule's choice of spaces for the room.
 */
class RoomJoinRuleChooseRestrictedViewModel @AssistedInject constructor(
        @Assisted initialState: RoomJoinRuleChooseRestrictedState,
        private val session: Session,
        @Suppress("unused") private val vectorPreferences: VectorPreferences,
        @Suppress("unused") private val stringProvider: StringProvider,
) : VectorViewModel<RoomJoinRuleChooseRestrictedState, Nothing, Nothing>(initialState) {

    companion object : MavericksViewModelFactory<RoomJoinRuleChooseRestrictedViewModel, RoomJoinRuleChooseRestrictedState> by hiltMavericksViewModelFactory()

    init {
        session.roomSummaryUpdates(initialState.roomId).setOnEach { copy(roomSummary = Success(it)) }
    }
}
