package im.vector.app.features.userdirectory

import com.airbnb.mvrx.MavericksState

/** The users the list leaves out, and the search. */
data class UserListViewState(
        val excludedUserIds: Set<String>? = null,
        val searchTerm: String = "",
) : MavericksState
