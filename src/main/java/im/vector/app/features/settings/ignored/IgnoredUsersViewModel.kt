/*
 * Keeps the ignored user ids in state. It reads them from the user service at start and again each
 * time the ignored-users account data changes. Its one action, stop ignoring a user, calls the
 * service in a coroutine. Progress goes to unIgnoreRequest as Loading, then Success or Fail, and
 * each outcome is also posted once as a view event.
 */
package im.vector.app.features.settings.ignored

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorViewModel
import kotlinx.coroutines.launch
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.flow.flow

/** Lists the ignored users, kept in step with the account data that holds them, and stops ignoring one on request. */
class IgnoredUsersViewModel @AssistedInject constructor(
        @Assisted initialState: IgnoredUsersViewState,
        private val session: Session,
) : VectorViewModel<IgnoredUsersViewState, `IgnoredUsersAction$UnIgnore`, IgnoredUsersViewEvents>(initialState) {

    companion object : MavericksViewModelFactory<IgnoredUsersViewModel, IgnoredUsersViewState> by hiltMavericksViewModelFactory()

    init {
        /**
         * Seeds the list at once, so it does not wait for the first account data emission.
         */
        setState { copy(ignoredUserIds = session.userService().getIgnoredUserIds()) }
        session.flow().liveUserAccountData("m.ignored_user_list")
                .setOnEach { copy(ignoredUserIds = session.userService().getIgnoredUserIds()) }
    }

    override fun handle(action: `IgnoredUsersAction$UnIgnore`) {
        setState { copy(unIgnoreRequest = Loading()) }
        viewModelScope.launch {
            try {
                session.userService().unIgnoreUserIds(listOf(action.userId))
                // The list is read again here, so the removed user drops out without waiting for
                // the account data flow.
                setState { copy(unIgnoreRequest = Success(Unit), ignoredUserIds = session.userService().getIgnoredUserIds()) }
                _viewEvents.post(`IgnoredUsersViewEvents$Success`.INSTANCE)
            } catch (failure: Throwable) {
                // On failure the list is left as it was.
                setState { copy(unIgnoreRequest = Fail(failure)) }
                _viewEvents.post(`IgnoredUsersViewEvents$Failure`(failure))
            }
        }
    }
}
