/*
 * Turns each UserListAction into state: it searches the directory through the session's user
 * service and keeps the pending picks, at most one per user id.
 */
package im.vector.app.features.userdirectory

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorViewModel
import im.vector.app.core.resources.StringProvider
import org.gallarel.android.sdk.api.raw.RawService
import org.gallarel.android.sdk.api.session.Session

/**
 * Searches the user directory, leaving out the excluded users, and keeps the users picked from
 * it; the results of a search that another has replaced are dropped.
 */
class UserListViewModel(
        initialState: UserListViewState,
        @Suppress("unused") private val stringProvider: StringProvider,
        @Suppress("unused") private val rawService: RawService,
        private val session: Session,
) : VectorViewModel<UserListViewState, UserListAction, Nothing>(initialState) {

    override fun handle(action: UserListAction) {
        when (action) {
            is UserListAction.SearchUsers -> search(action.value.trim())
            is UserListAction.AddPendingSelection -> setState {
                // A user who is already picked, matched by id, leaves the state unchanged.
                if (pendingSelections.any { it.userId == action.user.userId }) this else copy(pendingSelections = pendingSelections + action.user)
            }
            is UserListAction.RemovePendingSelection -> setState { copy(pendingSelections = pendingSelections.filter { it.userId != action.user.userId }) }
        }
    }

    /**
     * searchTerm is stored before the query runs, so the reducer below compares each result with
     * the newest term.
     */
    private fun search(term: String) = withState { state ->
        setState { copy(searchTerm = term) }
        if (term.isEmpty()) {
            // An empty term clears the results without a request, and so does one that held only
            // spaces before trim.
            setState { copy(directoryUsers = Success(emptyList())) }
            return@withState
        }
        // The excluded ids go with the request. execute writes Loading, the result or the failure
        // into directoryUsers only while searchTerm is still this term, so after typing al then
        // ali, a late answer for al is dropped.
        suspend { session.userService().searchUsersDirectory(term, LIMIT, state.excludedUserIds.orEmpty()) }
                .execute { if (searchTerm == term) copy(directoryUsers = it) else this }
    }

    companion object : MavericksViewModelFactory<UserListViewModel, UserListViewState> by hiltMavericksViewModelFactory() {
        /**
         * The result limit passed to the directory search.
         */
        private const val LIMIT = 50
    }
}
