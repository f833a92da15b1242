/*
 * Builds OnboardingViewModel by hand from parts of the running app's graph and follows its view
 * events through the sign-in flow against a StandInServer. Events are collected into a list as
 * they are emitted, and awaitEvent consumes them one at a time in order. So each step checks the
 * next event before the following action is handled. One test signs in with a wrong password and
 * expects no active session; the other signs in and expects Alice's session to be the app's active
 * one.
 */
package im.vector.app.features.onboarding

import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.withState
import im.vector.app.`DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl`
import im.vector.app.VectorApplication
import im.vector.app.core.di.ActiveSessionHolder
import im.vector.app.core.di.TwoDependencyHolder
import im.vector.app.core.session.ConfigureAndStartSessionUseCase
import im.vector.app.core.utils.StatelessDependency
import im.vector.app.features.login.HomeServerConnectionConfigFactory
import im.vector.app.features.login.ReAuthHelper
import im.vector.app.features.mdm.MdmService
import im.vector.app.features.onboarding.ftueauth.LoginErrorParser
import im.vector.app.features.settings.await
import im.vector.app.features.settings.useragent.UserAgentSettings
import im.vector.stubs.StandInServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.gallarel.android.sdk.api.Matrix
import org.gallarel.android.sdk.api.util.RoomOpenTrace
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The onboarding's view model built from the app's own graph, as the graph's view model case
 * builds it, signing in on the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingViewModelTest {
    private lateinit var server: StandInServer
    private val app = RuntimeEnvironment.getApplication() as VectorApplication
    /**
     * Filled by the collector started in viewModel() and drained from the front by awaitEvent.
     */
    private val events = mutableListOf<OnboardingViewEvents>()
    /**
     * Unconfined runs the collector on the emitting thread, so events are appended without waiting
     * for another dispatcher; tearDown cancels the scope to stop collecting.
     */
    private val collectorScope = CoroutineScope(Dispatchers.Unconfined)

    @Before
    fun setUp() {
        server = StandInServer().start(0)
        server.createUser("alice", "secret")
        // Mavericks must be initialized before the view model is created or read with withState.
        Mavericks.initialize(app)
    }

    @After
    fun tearDown() {
        collectorScope.cancel()
        server.stop()
    }

    private fun viewModel(): OnboardingViewModel {
        val graph = app.generatedComponent() as `DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl`
        val authenticationService = graph.authenticationService()
        val stringProvider = graph.stringProvider()
        // The handler gets the graph's authentication service, so registration and sign-in share
        // one service.
        val handler = RegistrationActionHandler(RegistrationWizardActionDelegate(authenticationService), authenticationService,
                TwoDependencyHolder(null, 25, null, false), StatelessDependency(), stringProvider)
        // Collection starts right after construction, so events sent from the first handle call on
        // are caught.
        return OnboardingViewModel(OnboardingViewState(), graph.context(), authenticationService,
                graph.activeSessionHolderProvider.get() as ActiveSessionHolder, HomeServerConnectionConfigFactory(),
                graph.reAuthHelperProvider.get() as ReAuthHelper, stringProvider, (graph.providesMatrixProvider.get() as Matrix).homeServerHistoryService,
                StatelessDependency(), UriFilenameResolver(graph.context()), DirectLoginUseCase(authenticationService, stringProvider),
                StartAuthenticationFlowUseCase(authenticationService), TwoDependencyHolder(null, 25, null, false), handler, RoomOpenTrace(),
                graph.configureAndStartSessionUseCaseProvider.get() as ConfigureAndStartSessionUseCase,
                graph.userAgentSettingsProvider.get() as UserAgentSettings, graph.defaultMdmServiceProvider.get() as MdmService,
        ).also { viewModel -> viewModel.viewEvents.stream().onEach { events += it }.launchIn(collectorScope) }
    }

    /**
     * Polls until the list has an event and removes it, so each event is returned once and in
     * arrival order.
     */
    private fun awaitEvent(): OnboardingViewEvents = await { events.removeFirstOrNull() }

    private fun OnboardingViewModel.chooseStandInServer(onboardingFlow: OnboardingFlow) {
        // The splash action leads to server selection; the server change then fetches the login
        // flow and answers with the same flow back.
        handle(OnboardingAction.SplashAction(onboardingFlow))
        assertEquals(OnboardingViewEvents.OpenServerSelection, awaitEvent())
        handle(OnboardingAction.HomeServerChange("http://127.0.0.1:${server.port()}/"))
        assertEquals(OnboardingViewEvents.OnLoginFlowRetrieved(onboardingFlow), awaitEvent())
    }

    @Test
    fun aWrongPasswordShowsTheErrorUnderThePasswordAndSignsNobodyIn() {
        val viewModel = viewModel()
        viewModel.chooseStandInServer(OnboardingFlow.SignIn)
        assertTrue(withState(viewModel) { it.selectedHomeserver.supportsPassword })

        viewModel.handle(OnboardingAction.AuthenticateAction.Login("alice", "wrong", "Phone"))
        // The failure's throwable is parsed by LoginErrorParser, and the resulting message must
        // land under the password field.
        val failure = awaitEvent() as OnboardingViewEvents.Failure
        val graph = app.generatedComponent() as `DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl`
        assertEquals("Invalid username or password",
                LoginErrorParser(graph.defaultErrorFormatter(), graph.stringProvider()).parse(failure.throwable).passwordError)
        // A refused login leaves the holder without an active session.
        assertFalse(app.activeSessionHolder.hasActiveSession())
    }

    @Test
    fun theRightPasswordSignsInAndMakesTheNewSessionActive() {
        val viewModel = viewModel()
        viewModel.chooseStandInServer(OnboardingFlow.SignIn)

        viewModel.handle(OnboardingAction.AuthenticateAction.Login("alice", "secret", "Phone"))
        // After the signed-in event, the app's holder must hold Alice's session.
        assertEquals(OnboardingViewEvents.OnAccountSignedIn, awaitEvent())
        assertEquals("@alice:localhost", app.activeSessionHolder.getActiveSession().myUserId)
    }
}
