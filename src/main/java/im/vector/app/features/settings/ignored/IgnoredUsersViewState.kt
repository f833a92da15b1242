package im.vector.app.features.settings.ignored

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

/** The users the account ignores, and the last request to stop ignoring one of them. */
data class IgnoredUsersViewState(
        val ignoredUserIds: List<String> = emptyList(),
        val unIgnoreRequest: Async<Unit> = Uninitialized,
) : MavericksState
