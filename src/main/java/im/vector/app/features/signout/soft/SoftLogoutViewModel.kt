/*
 * Drives the soft-logout sign-in. handle turns password edits into state, and turns either a
 * password submission or credentials from a single sign-on into one signInAgain run. That run
 * marks the login Loading. On success it resets the authentication service, makes the session
 * active again and marks Success, which the activity watches to restart the app. On failure it
 * stores Fail and posts a Failure event. A clear-data request only posts an event for the
 * activity.
 */
package im.vector.app.features.signout.soft

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import im.vector.app.core.di.ActiveSessionHolder
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorViewModel
import kotlinx.coroutines.launch
import org.gallarel.android.sdk.api.auth.AuthenticationService
import org.gallarel.android.sdk.api.session.Session

/**
 * Signs the account in again after the server ended its session (soft logout), keeping the local
 * data, with its password or the credentials a single sign-on brought back; or clears the data.
 */
class SoftLogoutViewModel @AssistedInject constructor(
        @Assisted initialState: SoftLogoutViewState,
        private val session: Session,
        private val activeSessionHolder: ActiveSessionHolder,
        private val authenticationService: AuthenticationService,
) : VectorViewModel<SoftLogoutViewState, SoftLogoutAction, SoftLogoutViewEvents>(initialState) {

    @AssistedFactory
    interface Factory {
        fun create(initialState: SoftLogoutViewState): SoftLogoutViewModel
    }

    companion object : MavericksViewModelFactory<SoftLogoutViewModel, SoftLogoutViewState> by hiltMavericksViewModelFactory()

    init {
        /**
         * The user id is read from the session at creation, so the notice and the same-user check
         * both name the account that was signed out.
         */
        setState { copy(userId = session.myUserId) }
    }

    override fun handle(action: SoftLogoutAction) {
        when (action) {
            is `SoftLogoutAction$PasswordChanged` -> setState { copy(enteredPassword = action.password) }
            is `SoftLogoutAction$SignInAgain` -> signInAgain { session.signOutService().signInAgain(action.password) }
            is `SoftLogoutAction$WebLoginSuccess` -> {
                val newUserId = action.credentials.userId
                // Credentials for another account are refused with an event naming both ids, and
                // no sign-in starts.
                if (newUserId != session.myUserId) {
                    _viewEvents.post(`SoftLogoutViewEvents$ErrorNotSameUser`(session.myUserId, newUserId))
                } else {
                    signInAgain { session.signOutService().updateCredentials(action.credentials) }
                }
            }
            is `SoftLogoutAction$ClearData` -> _viewEvents.post(`SoftLogoutViewEvents$ClearData`.INSTANCE)
            else -> Unit
        }
    }

    private fun signInAgain(block: suspend () -> Unit) {
        // Set before the coroutine starts, so the form disables submit while the run is under way.
        setState { copy(asyncLoginAction = Loading()) }
        // The session is made active only after the credentials were accepted and the
        // authentication service reset. Any throwable from these steps becomes a Fail state plus a
        // Failure event, which leaves the login no longer Loading.
        viewModelScope.launch {
            try {
                block()
                authenticationService.reset()
                activeSessionHolder.setActiveSession(session)
                setState { copy(asyncLoginAction = Success(Unit)) }
            } catch (failure: Throwable) {
                setState { copy(asyncLoginAction = Fail(failure)) }
                _viewEvents.post(`SoftLogoutViewEvents$Failure`(failure))
            }
        }
    }
}
