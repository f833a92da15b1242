package im.vector.app.features.userdirectory

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import org.gallarel.android.sdk.api.session.user.model.User

/** The users the list leaves out, the search and the users it found, and the users picked so far. */
data class UserListViewState(
        val excludedUserIds: Set<String>? = null,
        val searchTerm: String = "",
        val directoryUsers: Async<List<User>> = Uninitialized,
        val pendingSelections: List<User> = emptyList(),
) : MavericksState
