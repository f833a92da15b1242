package im.vector.app.features.roomdirectory.roompreview

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import im.vector.app.features.roomdirectory.JoinState

/**
 * A room seen from outside: what peeking found of it, and whether the user joins or knocks on it.
 */
data class RoomPreviewViewState(
        val roomId: String = "",
        val roomAlias: String? = null,
        val homeServers: List<String> = emptyList(),
        val peekingState: Async<PeekingState> = Uninitialized,
        val roomName: String? = null,
        val roomTopic: String? = null,
        val avatarUrl: String? = null,
        val numJoinMembers: Int? = null,
        val roomJoinState: JoinState = JoinState.NOT_JOINED,
        val knocked: Boolean = false,
        val lastError: Throwable? = null,
) : MavericksState
