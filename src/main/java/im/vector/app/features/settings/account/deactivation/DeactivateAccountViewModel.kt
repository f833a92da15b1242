package im.vector.app.features.settings.account.deactivation

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorViewModel
import im.vector.app.features.auth.PendingAuthHandler
import kotlinx.coroutines.launch
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.internal.session.DefaultSession

/**
 * Deactivates the account on the server; when the server asks the user to authenticate again,
 * the view is told and the password it hands back answers the pending request.
 */
class DeactivateAccountViewModel @AssistedInject constructor(
        @Assisted initialState: DeactivateAccountViewState,
        private val session: Session,
        private val pendingAuthHandler: PendingAuthHandler,
) : VectorViewModel<DeactivateAccountViewState, DeactivateAccountAction, DeactivateAccountViewEvents>(initialState) {

    companion object : MavericksViewModelFactory<DeactivateAccountViewModel, DeactivateAccountViewState> by hiltMavericksViewModelFactory() {
        // The password dialog given up: the other instance R8 left of the screen's one parameterless action class.
        val RE_AUTH_CANCELLED = `DeactivateAccountAction$SsoAuthDone`.RE_AUTH_CANCELLED
    }

    override fun handle(action: DeactivateAccountAction) {
        when (action) {
            is `DeactivateAccountAction$DeactivateAccount` -> deactivateAccount(action.eraseAllData)
            is `DeactivateAccountAction$PasswordAuthDone` -> pendingAuthHandler.passwordAuthDone(action.password)
            RE_AUTH_CANCELLED -> pendingAuthHandler.reAuthCancelled()
            // The server checked the single sign-on itself; the pending request has nothing to add.
            else -> Unit
        }
    }

    private fun deactivateAccount(eraseAllData: Boolean) {
        setState { copy(deactivation = Loading()) }
        viewModelScope.launch {
            try {
                val interceptor = pendingAuthHandler.interceptor { _viewEvents.post(DeactivateAccountViewEvents.RequestReAuth(it)) }
                (session as DefaultSession).accountService().deactivateAccount(eraseAllData, interceptor)
                setState { copy(deactivation = Success(Unit)) }
                _viewEvents.post(DeactivateAccountViewEvents.Done)
            } catch (failure: Throwable) {
                setState { copy(deactivation = Fail(failure)) }
                _viewEvents.post(DeactivateAccountViewEvents.Failure(failure))
            }
        }
    }
}
