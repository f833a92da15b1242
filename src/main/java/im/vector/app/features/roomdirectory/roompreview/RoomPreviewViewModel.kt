/*
 * Holds the preview state for one room and runs the network steps on it. At creation it reads the
 * user's membership from the local room summary, then peeks by alias or id. The peek fills in the
 * id, name, topic and avatar that later joins and knocks go by. Join, knock and cancel each check
 * the state first, run in viewModelScope, and write their outcome or error back into the state.
 */
package im.vector.app.features.roomdirectory.roompreview

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorViewModel
import im.vector.app.features.roomdirectory.JoinState
import kotlinx.coroutines.launch
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.room.model.Membership
import org.gallarel.android.sdk.api.session.room.peeking.PeekResult

/**
 * Peeks at a room the user is not in, and joins it, knocks on it, or takes the knock back.
 */
class RoomPreviewViewModel(
        initialState: RoomPreviewViewState,
        private val session: Session,
) : VectorViewModel<RoomPreviewViewState, RoomPreviewAction, Nothing>(initialState) {

    init {
        // A joined room is marked joined, which closes the screen, and a pending knock shows the
        // cancel button. Any other membership, or no summary at all, keeps the defaults.
        when (session.roomService().getRoomSummary(initialState.roomId)?.membership) {
            Membership.JOIN -> setState { copy(roomJoinState = JoinState.JOINED) }
            Membership.KNOCK -> setState { copy(knocked = true) }
            else -> Unit
        }
        // The alias is used for peeking when one was given, and the id otherwise.
        peek(initialState.roomAlias ?: initialState.roomId)
    }

    private fun peek(roomIdOrAlias: String) {
        // execute sets peekingState to Loading, then to the returned PeekingState, or to Fail if
        // peekRoom throws.
        suspend {
            when (val result = session.roomService().peekRoom(roomIdOrAlias)) {
                is PeekResult.Success -> {
                    setState {
                        copy(roomId = result.roomId, roomName = result.name, roomTopic = result.topic, avatarUrl = result.avatarUrl,
                                numJoinMembers = result.numJoinedMembers)
                    }
                    PeekingState.FOUND
                }
                is PeekResult.PeekingNotAllowed -> {
                    // Without access the room's id is still stored, so a join or knock can go by
                    // id.
                    setState { copy(roomId = result.roomId) }
                    PeekingState.NO_ACCESS
                }
                PeekResult.UnknownAlias -> PeekingState.NOT_FOUND
            }
        }.execute { copy(peekingState = it) }
    }

    override fun handle(action: RoomPreviewAction) {
        when (action) {
            is `RoomPreviewAction$Join` -> join()
            is `RoomPreviewAction$Knock` -> knock(action.reason)
            is `RoomPreviewAction$CancelKnock` -> cancelKnock()
            else -> Unit
        }
    }

    /**
     * Once an id is known, for example after a peek, it wins. An empty id falls back to the alias,
     * and to an empty string when there is neither.
     */
    private fun roomIdOrAlias(state: RoomPreviewViewState) =
            state.roomId.ifEmpty { null } ?: state.roomAlias.orEmpty()

    private fun join() = withState { state ->
        if (state.roomJoinState == JoinState.JOINING || state.roomJoinState == JoinState.JOINED) return@withState
        setState { copy(roomJoinState = JoinState.JOINING, lastError = null) }
        viewModelScope.launch {
            try {
                session.roomService().joinRoom(roomIdOrAlias(state), viaServers = state.homeServers)
                // A completed join also clears knocked.
                setState { copy(roomJoinState = JoinState.JOINED, knocked = false) }
            } catch (failure: Throwable) {
                setState { copy(roomJoinState = JoinState.JOINING_ERROR, lastError = failure) }
            }
        }
    }

    private fun knock(reason: String?) = withState { state ->
        if (state.knocked || state.roomJoinState == JoinState.JOINED) return@withState
        viewModelScope.launch {
            try {
                session.roomService().knock(roomIdOrAlias(state), reason?.ifBlank { null }, state.homeServers)
                setState { copy(knocked = true, lastError = null) }
            } catch (failure: Throwable) {
                setState { copy(lastError = failure) }
            }
        }
    }

    private fun cancelKnock() = withState { state ->
        if (!state.knocked) return@withState
        viewModelScope.launch {
            try {
                // Taking back a knock is a leave on the room's id.
                session.roomService().leaveRoom(state.roomId)
                setState { copy(knocked = false, lastError = null) }
            } catch (failure: Throwable) {
                setState { copy(lastError = failure) }
            }
        }
    }

    companion object : MavericksViewModelFactory<RoomPreviewViewModel, RoomPreviewViewState> by hiltMavericksViewModelFactory() {
        const val EXTRA_ROOM_ID = "EXTRA_ROOM_ID"
        const val EXTRA_ROOM_ALIAS = "EXTRA_ROOM_ALIAS"
        const val EXTRA_HOME_SERVERS = "EXTRA_HOME_SERVERS"

        /** The room comes from the extras of the activity's intent. */
        override fun initialState(viewModelContext: ViewModelContext): RoomPreviewViewState {
            // These are the extras that newIntent wrote. A missing id becomes empty, and a missing
            // server list becomes an empty list.
            val intent = viewModelContext.activity.intent
            return RoomPreviewViewState(
                    roomId = intent.getStringExtra(EXTRA_ROOM_ID).orEmpty(),
                    roomAlias = intent.getStringExtra(EXTRA_ROOM_ALIAS),
                    homeServers = intent.getStringArrayListExtra(EXTRA_HOME_SERVERS).orEmpty(),
            )
        }
    }
}
