/*
 * Drives signing in again. An address becomes a connection config, and the server's login flow is
 * read into state; then a password or a single sign-on token signs in through the authentication
 * service's login wizard. The new session is made the active one, started, and its homeserver
 * added to history. Each outcome is mirrored in the view state's async fields and posted as a
 * one-shot view event that the screens observe.
 */
package im.vector.app.features.login

import android.content.Context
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
import im.vector.app.core.resources.StringProvider
import im.vector.app.core.session.ConfigureAndStartSessionUseCase
import im.voyage.app.R
import kotlinx.coroutines.launch
import org.gallarel.android.sdk.api.auth.AuthenticationService
import org.gallarel.android.sdk.api.auth.HomeServerHistoryService
import org.gallarel.android.sdk.api.session.Session

/**
 * Signs in again on the screens that [LoginActivity] holds: picks the homeserver, then signs in
 * with a password or the token single sign-on brought back, and makes the session the active one.
 */
class LoginViewModel @AssistedInject constructor(
        @Assisted initialState: LoginViewState,
        private val applicationContext: Context,
        private val authenticationService: AuthenticationService,
        private val activeSessionHolder: ActiveSessionHolder,
        private val homeServerConnectionConfigFactory: HomeServerConnectionConfigFactory,
        private val reAuthHelper: ReAuthHelper,
        private val stringProvider: StringProvider,
        private val homeServerHistoryService: HomeServerHistoryService,
        private val configureAndStartSessionUseCase: ConfigureAndStartSessionUseCase,
) : VectorViewModel<LoginViewState, LoginAction, LoginViewEvents>(initialState) {

    /**
     * Builds the model from the initial state given at creation; the other dependencies come from
     * injection.
     */
    @AssistedFactory
    interface Factory {
        fun create(initialState: LoginViewState): LoginViewModel
    }

    /**
     * Mavericks looks up this companion to create the view model, and the delegate routes that
     * through hiltMavericksViewModelFactory.
     */
    companion object : MavericksViewModelFactory<LoginViewModel, LoginViewState> by hiltMavericksViewModelFactory()

    fun getSsoUrl(redirectUrl: String, providerId: String?): String? = authenticationService.getSsoUrl(redirectUrl, null, providerId)

    override fun handle(action: LoginAction) {
        when (action) {
            is LoginAction.UpdateHomeServer -> handleUpdateHomeServer(action.homeServerUrl)
            is LoginAction.LoginOrRegister -> launchLogin {
                // Only the wizard's login call runs here, with the device name given for the new
                // session.
                authenticationService.getLoginWizard().login(action.username, action.password, action.initialDeviceName)
            }
            is LoginAction.LoginWithToken -> launchLogin { authenticationService.getLoginWizard().loginWithToken(action.loginToken) }
        }
    }

    private fun handleUpdateHomeServer(homeServerUrl: String) {
        // A null config means the address could not be made into one; the failure is posted with
        // no state change, so the submit button stays enabled.
        val config = homeServerConnectionConfigFactory.create(homeServerUrl)
        if (config == null) {
            _viewEvents.post(LoginViewEvents.Failure(IllegalArgumentException(stringProvider.getString(R.string.login_error_invalid_home_server))))
            return
        }
        setState { copy(asyncHomeServerLoginFlowRequest = Loading()) }
        viewModelScope.launch {
            try {
                // Drops any login or registration the service was in the middle of before asking
                // the new server.
                authenticationService.cancelPendingLoginOrRegistration()
                val flow = authenticationService.getLoginFlow(config)
                // The URL and providers are stored only on success, so a failed request keeps
                // those of any earlier server.
                setState { copy(asyncHomeServerLoginFlowRequest = Success(Unit), homeServerUrl = homeServerUrl, ssoIdentityProviders = flow.ssoIdentityProviders) }
                _viewEvents.post(LoginViewEvents.OnLoginFlowRetrieved)
            } catch (failure: Throwable) {
                setState { copy(asyncHomeServerLoginFlowRequest = Fail(failure)) }
                _viewEvents.post(LoginViewEvents.Failure(failure))
            }
        }
    }

    private fun launchLogin(block: suspend () -> Session) {
        setState { copy(asyncLoginAction = Loading()) }
        viewModelScope.launch {
            try {
                val session = block()
                // Each later step runs only if the one before returned; a throw at any point skips
                // OnLoginDone and reports a Failure instead, even after the session was made
                // active.
                activeSessionHolder.setActiveSession(session)
                authenticationService.reset()
                configureAndStartSessionUseCase.execute(session)
                homeServerHistoryService.addHomeServerToHistory(session.sessionParams.homeServerConnectionConfig.homeServerUriBase)
                setState { copy(asyncLoginAction = Success(Unit)) }
                _viewEvents.post(LoginViewEvents.OnLoginDone)
            } catch (failure: Throwable) {
                setState { copy(asyncLoginAction = Fail(failure)) }
                _viewEvents.post(LoginViewEvents.Failure(failure))
            }
        }
    }
}
