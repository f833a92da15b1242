/*
 * Resolves a parsed matrix.to link into a room or user item held in state, and turns the card's
 * button into a view event or a room join. Loading starts in init: user links fetch the profile,
 * room links use the local summary when joined and otherwise peek, and unparsable links fail at
 * once. handle and join share joinState, which keeps one join in flight and lets a failed one be
 * retried.
 */
package im.vector.app.features.matrixto

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.error.DefaultErrorFormatter
import im.vector.app.core.platform.VectorViewModel
import kotlinx.coroutines.launch
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.permalinks.PermalinkData
import org.gallarel.android.sdk.api.session.profile.ProfileKeys
import org.gallarel.android.sdk.api.session.room.model.Membership
import org.gallarel.android.sdk.api.session.room.peeking.PeekResult
import org.gallarel.android.sdk.api.util.MatrixItem

/**
 * Opens a matrix.to link: the user, room or space it names.
 */
class MatrixToBottomSheetViewModel(
        initialState: MatrixToBottomSheetState,
        private val session: Session,
        @Suppress("unused") private val errorFormatter: DefaultErrorFormatter,
) : VectorViewModel<MatrixToBottomSheetState, MatrixToAction, MatrixToViewEvents>(initialState) {

    init {
        when (val link = initialState.linkType) {
            is PermalinkData.RoomLink -> loadRoom(link)
            is PermalinkData.UserLink -> suspend {
                val profile = session.profileService().getProfile(link.userId)
                // A missing or non-text display name or avatar becomes null rather than failing
                // the load.
                MatrixItem.UserItem(link.userId, profile[ProfileKeys.DISPLAY_NAME] as? String, profile[ProfileKeys.AVATAR_URL] as? String)
            }.execute { copy(matrixItem = it) }
            is PermalinkData.FallbackLink -> setState { copy(matrixItem = Fail(IllegalArgumentException(deepLink))) }
        }
    }

    /** A joined room as the session knows it; another as peeking finds it. */
    private fun loadRoom(link: PermalinkData.RoomLink) {
        val summary = session.roomService().getRoomSummary(link.roomIdOrAlias)
        // A found summary with any membership other than JOIN still falls through to peeking.
        if (summary?.membership == Membership.JOIN) {
            setState {
                copy(matrixItem = Success(MatrixItem.RoomItem(summary.roomId, summary.displayName, summary.avatarUrl)), topic = summary.topic,
                        memberCount = summary.joinedMembersCount, isJoined = true)
            }
            return
        }
        // execute calls back first with Loading and then with the outcome, so peek() is null until
        // it succeeds.
        suspend { session.roomService().peekRoom(link.roomIdOrAlias) }.execute { peek ->
            when (val result = peek()) {
                is PeekResult.Success -> copy(matrixItem = Success(MatrixItem.RoomItem(result.roomId, result.name, result.avatarUrl)),
                        topic = result.topic, memberCount = result.numJoinedMembers)
                // Nothing of the room shows from outside: the card names it by the link, and can still join it.
                is PeekResult.PeekingNotAllowed -> copy(matrixItem = Success(MatrixItem.RoomItem(result.roomId, result.alias)))
                // An alias that cannot be resolved fails the card, with that alias as the message.
                PeekResult.UnknownAlias -> copy(matrixItem = Fail(IllegalArgumentException(link.roomIdOrAlias)))
                // A failed peek keeps its error; otherwise the request is still running.
                null -> copy(matrixItem = if (peek is Fail) Fail(peek.error) else Loading())
            }
        }
    }

    override fun handle(action: MatrixToAction) = withState { state ->
        when (val link = state.linkType) {
            is PermalinkData.UserLink -> _viewEvents.post(MatrixToViewEvents.OpenUser(link.userId))
            is PermalinkData.RoomLink -> if (state.isJoined) {
                // Prefers the found room's id, so an alias link still opens by id; falls back to
                // the link's id or alias.
                _viewEvents.post(MatrixToViewEvents.OpenRoom(state.matrixItem()?.id ?: link.roomIdOrAlias, link.eventId))
            } else if (state.joinState !is Loading) {
                join(link)
            }
            is PermalinkData.FallbackLink -> Unit
        }
    }

    private fun join(link: PermalinkData.RoomLink) {
        setState { copy(joinState = Loading()) }
        viewModelScope.launch {
            try {
                // Passes the link's via servers, which help reach a room this homeserver is not
                // in.
                val roomId = session.roomService().joinRoom(link.roomIdOrAlias, viaServers = link.viaParameters)
                setState { copy(joinState = Success(roomId)) }
                _viewEvents.post(MatrixToViewEvents.OpenRoom(roomId, link.eventId))
            } catch (failure: Throwable) {
                // Only joinState changes, so the card shows retry and stays open.
                setState { copy(joinState = Fail(failure)) }
            }
        }
    }

    /**
     * Mavericks creates the view model through this companion, delegating to
     * hiltMavericksViewModelFactory.
     */
    companion object : MavericksViewModelFactory<MatrixToBottomSheetViewModel, MatrixToBottomSheetState> by hiltMavericksViewModelFactory()
}
