/*
 * Watches the user's membership in whichever room the state names, and turns a change to left or
 * banned into a one-off view event with a message. The state holds only the room id, which only
 * the change-room action in handle sets. The init pipeline maps each state to that id, switches to
 * that room's summary flow, and drops repeated membership values. An event is therefore posted
 * once per change to left or banned, not on every summary update.
 */
package im.vector.app.features.room

import com.airbnb.mvrx.MavericksViewModelFactory
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorViewModel
import im.vector.app.core.resources.StringProvider
import im.voyage.app.R
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.getRoom
import org.gallarel.android.sdk.api.session.room.model.Membership

/**
 * Closes a room screen once the user is no longer in the room: when the user's membership of the
 * watched room turns to left or banned, a [`RequireActiveMembershipViewEvents$RoomLeft`] is sent
 * once, with the message that says why.
 */
class RequireActiveMembershipViewModel(
        initialState: RequireActiveMembershipViewState,
        private val stringProvider: StringProvider,
        private val session: Session,
) : VectorViewModel<RequireActiveMembershipViewState, RequireActiveMembershipAction, RequireActiveMembershipViewEvents>(initialState) {

    /**
     * Runs for as long as viewModelScope lives. flatMapLatest cancels the previous room's summary
     * flow as soon as the room id changes, so only the current room can post.
     */
    init {
        @OptIn(ExperimentalCoroutinesApi::class)
        stateFlow.map { it.roomId }
                .distinctUntilChanged()
                .flatMapLatest { roomId ->
                    val room = roomId?.let { session.getRoom(it) } ?: return@flatMapLatest emptyFlow()
                    // A missing summary maps to a null membership, which falls to the else branch
                    // and posts nothing.
                    room.roomSummaryFlow().map { it.getOrNull()?.membership }
                }
                .distinctUntilChanged()
                .onEach { membership ->
                    val message = when (membership) {
                        Membership.LEAVE -> stringProvider.getString(R.string.room_left_message)
                        Membership.BAN -> stringProvider.getString(R.string.room_banned_message)
                        else -> return@onEach
                    }
                    _viewEvents.post(`RequireActiveMembershipViewEvents$RoomLeft`(message))
                }
                .launchIn(viewModelScope)
    }

    companion object : MavericksViewModelFactory<RequireActiveMembershipViewModel, RequireActiveMembershipViewState> by hiltMavericksViewModelFactory()

    /**
     * Only the change-room action has an effect. Setting the same id again is dropped by the first
     * distinctUntilChanged and does not restart the watch.
     */
    override fun handle(action: RequireActiveMembershipAction) {
        if (action is `RequireActiveMembershipAction$ChangeRoom`) {
            setState { copy(roomId = action.roomId) }
        }
    }
}
