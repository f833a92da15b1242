/*
 * Turns each OnboardingAction from the screens into state changes and one-off view events. Most
 * handlers follow the same shape: set isLoading, launch a coroutine on viewModelScope, then either
 * post the success event or go through onFailure, which clears isLoading and posts Failure. The
 * homeserver picked in handleHomeServerChange stays in selectedHomeserver, where direct login and
 * password reset read it later. Every path in this class that yields a Session, whether password
 * login, token login or completed registration, ends in onSessionCreated.
 */
package im.vector.app.features.onboarding

import android.content.Context
import com.airbnb.mvrx.MavericksViewModelFactory
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import im.vector.app.core.di.ActiveSessionHolder
import im.vector.app.core.di.TwoDependencyHolder
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorViewModel
import im.vector.app.core.resources.StringProvider
import im.vector.app.core.session.ConfigureAndStartSessionUseCase
import im.vector.app.core.utils.StatelessDependency
import im.vector.app.features.login.HomeServerConnectionConfigFactory
import im.vector.app.features.login.ReAuthHelper
import im.vector.app.features.mdm.MdmService
import im.vector.app.features.settings.useragent.UserAgentSettings
import im.voyage.app.R
import kotlinx.coroutines.launch
import org.gallarel.android.sdk.api.MatrixPatterns
import org.gallarel.android.sdk.api.auth.AuthenticationService
import org.gallarel.android.sdk.api.auth.HomeServerHistoryService
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.util.RoomOpenTrace

/**
 * Signs the user in or up: picks the homeserver, signs in with a password or single sign-on,
 * runs the registration stages and the password reset, and makes the new session the active one.
 */
class OnboardingViewModel @AssistedInject constructor(
        @Assisted initialState: OnboardingViewState,
        private val applicationContext: Context,
        private val authenticationService: AuthenticationService,
        private val activeSessionHolder: ActiveSessionHolder,
        private val homeServerConnectionConfigFactory: HomeServerConnectionConfigFactory,
        private val reAuthHelper: ReAuthHelper,
        private val stringProvider: StringProvider,
        private val homeServerHistoryService: HomeServerHistoryService,
        private val statelessDependency: StatelessDependency,
        private val uriFilenameResolver: UriFilenameResolver,
        private val directLoginUseCase: DirectLoginUseCase,
        private val startAuthenticationFlowUseCase: StartAuthenticationFlowUseCase,
        private val dependencyHolder: TwoDependencyHolder,
        private val registrationActionHandler: RegistrationActionHandler,
        private val sdkIntProvider: RoomOpenTrace,
        private val configureAndStartSessionUseCase: ConfigureAndStartSessionUseCase,
        private val userAgentSettings: UserAgentSettings,
        private val mdmService: MdmService,
) : VectorViewModel<OnboardingViewState, OnboardingAction, OnboardingViewEvents>(initialState) {

    /**
     * Hilt builds the view model through this assisted factory. The Mavericks initial state is the
     * one assisted argument, and every other constructor parameter comes from injection.
     */
    @AssistedFactory
    interface Factory {
        fun create(initialState: OnboardingViewState): OnboardingViewModel
    }

    /**
     * Delegates to hiltMavericksViewModelFactory so that activityViewModel in the screens can
     * build this view model with its injected dependencies.
     */
    companion object : MavericksViewModelFactory<OnboardingViewModel, OnboardingViewState> by hiltMavericksViewModelFactory()

    /** The homeservers signed in to before on this device, the last one first. */
    fun knownHomeServers(): List<String> = homeServerHistoryService.getKnownServersUrls().reversed()

    /** The address that starts single sign-on in a browser, which comes back to [redirectUrl]. */
    fun getSsoUrl(redirectUrl: String, providerId: String?): String? = authenticationService.getSsoUrl(redirectUrl, null, providerId)

    /**
     * Register is turned into RegisterAction.CreateAccount, so account creation and the later
     * stages share handleRegisterAction.
     */
    override fun handle(action: OnboardingAction) {
        when (action) {
            is OnboardingAction.SplashAction -> {
                // The chosen flow is stored first, so that once the homeserver loads,
                // OnLoginFlowRetrieved can tell the screens whether to go to sign-in or sign-up.
                setState { copy(onboardingFlow = action.onboardingFlow) }
                _viewEvents.post(OnboardingViewEvents.OpenServerSelection)
            }
            is OnboardingAction.HomeServerChange -> handleHomeServerChange(action.homeServerUrl)
            is OnboardingAction.AuthenticateAction.Login -> handleLogin(action)
            is OnboardingAction.AuthenticateAction.Register ->
                handleRegisterAction(RegisterAction.CreateAccount(action.username, action.password, action.initialDeviceName))
            is OnboardingAction.PostRegisterAction -> handleRegisterAction(action.registerAction)
            is OnboardingAction.LoginWithToken -> launchAuthentication(isAccountCreated = false) {
                // Token sign-in goes through launchAuthentication, which catches any failure and
                // otherwise ends in onSessionCreated as a sign-in.
                authenticationService.getLoginWizard().loginWithToken(action.loginToken)
            }
            is OnboardingAction.ResetPassword -> handleResetPassword(action.email)
            is OnboardingAction.ResetPasswordMailConfirmed -> handleResetPasswordMailConfirmed(action)
        }
    }

    private fun handleHomeServerChange(homeServerUrl: String) {
        val config = homeServerConnectionConfigFactory.create(homeServerUrl)
        // A URL the factory cannot turn into a config ends here, and isLoading is never set. The
        // Failure carries the localized invalid-server message, which the server selection screen
        // shows under its input.
        if (config == null) {
            _viewEvents.post(OnboardingViewEvents.Failure(IllegalArgumentException(stringProvider.getString(R.string.login_error_invalid_home_server))))
            return
        }
        setState { copy(isLoading = true) }
        viewModelScope.launch {
            try {
                // execute first drops any pending login or registration, then fetches the
                // homeserver's sign-in flows. A network or server error lands in the catch below.
                val result = startAuthenticationFlowUseCase.execute(config)
                // selectedHomeserver is replaced as a whole, so SSO providers and login types from
                // a former homeserver do not carry over.
                setState { copy(isLoading = false, selectedHomeserver = result.selectedHomeserver) }
                // withState reads the flow stored by SplashAction; if none was stored, sign-in is
                // assumed.
                withState { _viewEvents.post(OnboardingViewEvents.OnLoginFlowRetrieved(it.onboardingFlow ?: OnboardingFlow.SignIn)) }
            } catch (failure: Throwable) {
                setState { copy(isLoading = false) }
                _viewEvents.post(OnboardingViewEvents.Failure(failure))
            }
        }
    }

    /**
     * The state is read once, when the action arrives, so direct login uses the homeserver
     * selected at that moment.
     */
    private fun handleLogin(action: OnboardingAction.AuthenticateAction.Login) = withState { state ->
        setState { copy(isLoading = true) }
        viewModelScope.launch {
            // A full user ID, such as @user:example.org, makes direct login use the selected
            // homeserver's upstream URL. A bare name goes to the authentication service's login
            // wizard instead.
            val result = if (MatrixPatterns.isUserId(action.username)) {
                directLoginUseCase.execute(action, homeServerConnectionConfigFactory.create(state.selectedHomeserver.upstreamUrl))
            } else {
                // runCatching turns the wizard's exceptions into a Result, so both branches are
                // folded the same way.
                runCatching { authenticationService.getLoginWizard().login(action.username, action.password, action.initialDeviceName) }
            }
            // fold is inline, so the suspending onSessionCreated can be called from its lambdas
            // inside the coroutine.
            result.fold(
                    onSuccess = { onSessionCreated(it, isAccountCreated = false) },
                    onFailure = { onFailure(it) },
            )
        }
    }

    private fun handleRegisterAction(action: RegisterAction) {
        setState { copy(isLoading = true) }
        viewModelScope.launch {
            // Each outcome either ends loading through onSessionCreated or onFailure, or stops it
            // here when the user has a stage to complete. A dummy stage never arrives here,
            // because the handler submits it itself.
            when (val result = registrationActionHandler.processAction(action)) {
                is RegistrationActionHandler.Result.RegistrationComplete -> onSessionCreated(result.session, isAccountCreated = true)
                is RegistrationActionHandler.Result.NextStage -> {
                    setState { copy(isLoading = false) }
                    _viewEvents.post(OnboardingViewEvents.DisplayRegistrationStage(result.stage))
                }
                is RegistrationActionHandler.Result.Error -> onFailure(result.cause)
                // Registration is not done yet there is no stage to offer, so this is reported as
                // a failure with a localized message.
                RegistrationActionHandler.Result.MissingNextStage ->
                    onFailure(IllegalStateException(stringProvider.getString(R.string.login_error_registration_stage_unknown)))
            }
        }
    }

    private fun handleResetPassword(email: String) {
        setState { copy(isLoading = true) }
        viewModelScope.launch {
            try {
                authenticationService.getLoginWizard().resetPassword(email)
                // Done inside the reducer so selectedHomeserver is read from the current state.
                // The reset screens later need the address and whether signing out every device
                // can be offered.
                setState { copy(isLoading = false, resetState = resetState.copy(email = email, supportsLogoutAllDevices = selectedHomeserver.isLogoutDevicesSupported)) }
                _viewEvents.post(OnboardingViewEvents.OnResetPasswordEmailConfirmationSent(email))
            } catch (failure: Throwable) {
                // On failure, resetState is left as it was.
                onFailure(failure)
            }
        }
    }

    private fun handleResetPasswordMailConfirmed(action: OnboardingAction.ResetPasswordMailConfirmed) {
        setState { copy(isLoading = true) }
        viewModelScope.launch {
            try {
                // Sends the new password for the reset started in handleResetPassword, together
                // with the sign-out choice from the action.
                authenticationService.getLoginWizard().resetPasswordMailConfirmed(action.newPassword, action.signOutAllDevices)
                // resetState goes back to its defaults, dropping the stored address, so a later
                // reset starts from nothing.
                setState { copy(isLoading = false, resetState = ResetState()) }
                _viewEvents.post(OnboardingViewEvents.OnResetPasswordComplete)
            } catch (failure: Throwable) {
                onFailure(failure)
            }
        }
    }

    /**
     * Wraps any suspending sign-in that yields a Session: loading goes on, a thrown failure goes
     * to onFailure, and a session goes to onSessionCreated.
     */
    private fun launchAuthentication(isAccountCreated: Boolean, block: suspend () -> Session) {
        setState { copy(isLoading = true) }
        viewModelScope.launch {
            runCatching { block() }.fold(
                    onSuccess = { onSessionCreated(it, isAccountCreated) },
                    onFailure = { onFailure(it) },
            )
        }
    }

    /**
     * The shared failure end: loading goes off, then a Failure event is posted, which
     * AbstractFtueAuthFragment hands to each screen's onError.
     */
    private fun onFailure(failure: Throwable) {
        setState { copy(isLoading = false) }
        _viewEvents.post(OnboardingViewEvents.Failure(failure))
    }

    private suspend fun onSessionCreated(session: Session, isAccountCreated: Boolean) {
        // The new session becomes the active one before the authentication service is reset and
        // the session is configured and started.
        activeSessionHolder.setActiveSession(session)
        authenticationService.reset()
        configureAndStartSessionUseCase.execute(session)
        // The homeserver goes into history, where knownHomeServers will offer it first the next
        // time the server selection screen opens.
        session.sessionParams.homeServerConnectionConfig.homeServerUriBase.let { homeServerHistoryService.addHomeServerToHistory(it) }
        setState { copy(isLoading = false) }
        // isAccountCreated picks the event: it is true only from completed registration, and false
        // from password or token sign-in.
        _viewEvents.post(if (isAccountCreated) OnboardingViewEvents.OnAccountCreated else OnboardingViewEvents.OnAccountSignedIn)
    }
}
