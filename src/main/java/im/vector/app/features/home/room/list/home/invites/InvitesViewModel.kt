/*
 * Keeps the live list of pending invites, ordered by activity, and answers them through the room
 * service. Each answer marks its room as pending in state, runs in the view model scope, and
 * removes the mark when it ends, whether it succeeded or failed. Meanwhile the fragment hides
 * pending rooms and shows a waiting view.
 */
package im.vector.app.features.home.room.list.home.invites

import com.airbnb.mvrx.MavericksViewModelFactory
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import im.vector.app.core.di.MavericksAssistedViewModelFactory
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorViewModel
import im.vector.app.core.resources.DrawableProvider
import im.vector.app.core.resources.StringProvider
import kotlinx.coroutines.launch
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.room.RoomSortOrder
import org.gallarel.android.sdk.api.session.room.model.Membership
import org.gallarel.android.sdk.api.session.room.roomSummaryQueryParams
import org.gallarel.android.sdk.flow.flow

/**
 * The pending invites, newest first; accepting joins the room and opens it, rejecting leaves it.
 * A room waits in [InvitesViewState.pendingRoomIds] until the server has answered.
 */
class InvitesViewModel @AssistedInject constructor(
        @Assisted initialState: InvitesViewState,
        private val session: Session,
        @Suppress("unused") private val stringProvider: StringProvider,
        @Suppress("unused") private val drawableProvider: DrawableProvider,
) : VectorViewModel<InvitesViewState, InvitesAction, InvitesViewEvents>(initialState) {

    @AssistedFactory
    interface Factory : MavericksAssistedViewModelFactory<InvitesViewModel, InvitesViewState> {
        override fun create(initialState: InvitesViewState): InvitesViewModel
    }

    /**
     * Mavericks creates the view model through this companion, which uses Hilt and the assisted
     * factory to pass in the initial state.
     */
    companion object : MavericksViewModelFactory<InvitesViewModel, InvitesViewState> by hiltMavericksViewModelFactory()

    init {
        session.flow().liveRoomSummaries(roomSummaryQueryParams { memberships = listOf(Membership.INVITE) }, RoomSortOrder.ACTIVITY)
                .setOnEach { copy(invites = it) }
    }

    override fun handle(action: InvitesAction) {
        when (action) {
            is InvitesAction.AcceptInvitation -> answer(action.roomId, accept = true)
            is InvitesAction.RejectInvitation -> answer(action.roomId, accept = false)
        }
    }

    private fun answer(roomId: String, accept: Boolean) = withState { state ->
        // A second tap while the first answer is on its way does nothing.
        if (roomId in state.pendingRoomIds) return@withState
        // The room is marked before the network call, so its row hides at once.
        setState { copy(pendingRoomIds = pendingRoomIds + roomId) }
        viewModelScope.launch {
            try {
                if (accept) {
                    session.roomService().joinRoom(roomId)
                    // The room opens only after the join returned without error.
                    _viewEvents.post(InvitesViewEvents.OpenRoom(roomId))
                } else {
                    session.roomService().leaveRoom(roomId)
                }
            } catch (failure: Throwable) {
                // Any throwable from joining or leaving becomes a failure event for the screen to
                // show.
                _viewEvents.post(InvitesViewEvents.Failure(failure))
            }
            // Runs after success and failure alike, so for room "!a" the set goes from empty to
            // {"!a"} and back to empty.
            setState { copy(pendingRoomIds = pendingRoomIds - roomId) }
        }
    }
}
