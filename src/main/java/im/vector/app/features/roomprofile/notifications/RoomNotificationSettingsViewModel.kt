/*
 * Reads the room's notification mode once from its push rule service at start, and follows the
 * room summary for the toolbar. A SelectNotificationState action marks the state Loading and
 * writes the new mode in a coroutine. It then settles on Success with that mode, or on Fail
 * carrying both the error and the mode the service reports afterwards. When getRoom finds no room
 * there is no service: the mode stays Uninitialized and selections are ignored.
 */
package im.vector.app.features.roomprofile.notifications

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorViewModel
import im.vector.app.core.platform.VectorViewModelAction
import im.vector.app.features.roomprofile.roomSummaryUpdates
import kotlinx.coroutines.launch
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.getRoom
import org.gallarel.android.sdk.api.session.room.notification.RoomNotificationState

/**
 * The only action the fragment sends; its single case keeps the when in handle exhaustive.
 */
sealed interface RoomNotificationSettingsAction : VectorViewModelAction {
    data class SelectNotificationState(val notificationState: RoomNotificationState) : RoomNotificationSettingsAction
}

/**
 * How the user is notified of one room: the state kept in the push rules, and the user's choice of
 * another one.
 */
class RoomNotificationSettingsViewModel @AssistedInject constructor(
        @Assisted initialState: RoomNotificationSettingsViewState,
        private val session: Session,
) : VectorViewModel<RoomNotificationSettingsViewState, RoomNotificationSettingsAction, Nothing>(initialState) {

    companion object : MavericksViewModelFactory<RoomNotificationSettingsViewModel, RoomNotificationSettingsViewState> by hiltMavericksViewModelFactory()

    /**
     * Null when getRoom returns null for the room id.
     */
    private val pushRuleService = session.getRoom(initialState.roomId)?.roomPushRuleService()

    init {
        session.roomSummaryUpdates(initialState.roomId).setOnEach { copy(roomSummary = Success(it)) }
        pushRuleService?.let { service -> setState { copy(notificationState = Success(service.getRoomNotificationState())) } }
    }

    override fun handle(action: RoomNotificationSettingsAction) {
        when (action) {
            is RoomNotificationSettingsAction.SelectNotificationState -> select(action.notificationState)
        }
    }

    private fun select(notificationState: RoomNotificationState) {
        val service = pushRuleService ?: return
        // Loading carries no value, so the controller marks no row and the fragment shows its
        // progress bar until the write ends.
        setState { copy(notificationState = Loading()) }
        viewModelScope.launch {
            val result = runCatching { service.setRoomNotificationState(notificationState) }
            // A refused change leaves the state the push rules still hold.
            setState {
                copy(notificationState = result.fold({ Success(notificationState) }, { Fail(it, service.getRoomNotificationState()) }))
            }
        }
    }
}
