/*
 * Builds LoginViewModel by hand from the Hilt singleton component's providers, collects its view
 * events into a list and signs alice in against the server. The address must come first: it is
 * checked by OnLoginFlowRetrieved and the state's homeServerUrl. The login comes after it and is
 * checked by OnLoginDone and the active session's user id.
 */
package im.vector.app.features.login

import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.withState
import im.vector.app.`DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl`
import im.vector.app.VectorApplication
import im.vector.app.core.di.ActiveSessionHolder
import im.vector.app.core.session.ConfigureAndStartSessionUseCase
import im.vector.app.features.settings.await
import im.vector.stubs.StandInServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.gallarel.android.sdk.api.Matrix
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The view model of the sign-in screens that LoginActivity holds (server address form, then the
 * password form), built as the graph's view model case builds it, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class LoginViewModelTest {
    private val server = StandInServer().start(0)
    private val app = RuntimeEnvironment.getApplication() as VectorApplication
    /**
     * The collector appends events and awaitEvent takes them from the front, so they are checked
     * in the order they were sent.
     */
    private val events = mutableListOf<LoginViewEvents>()
    /**
     * Unconfined runs the collector on the emitting thread, so an event is in the list as soon as
     * it is sent.
     */
    private val collectorScope = CoroutineScope(Dispatchers.Unconfined)

    @After
    fun tearDown() {
        collectorScope.cancel()
        server.stop()
    }

    /**
     * Waits until the list holds an event, then removes and returns the oldest one.
     */
    private fun awaitEvent(): LoginViewEvents = await { events.removeFirstOrNull() }

    @Test
    fun theServerFormThenThePasswordFormSignInAndMakeTheSessionActive() {
        server.createUser("alice", "secret")
        // Mavericks is initialized with the app before a view model is built outside any activity.
        Mavericks.initialize(app)
        val graph = app.generatedComponent() as `DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl`
        val viewModel = LoginViewModel(LoginViewState(), graph.context(), graph.authenticationService(),
                graph.activeSessionHolderProvider.get() as ActiveSessionHolder, HomeServerConnectionConfigFactory(),
                graph.reAuthHelperProvider.get() as ReAuthHelper, graph.stringProvider(),
                (graph.providesMatrixProvider.get() as Matrix).homeServerHistoryService,
                graph.configureAndStartSessionUseCaseProvider.get() as ConfigureAndStartSessionUseCase)
        // Collection starts before the first action, so no event is missed.
        viewModel.viewEvents.stream().onEach { events += it }.launchIn(collectorScope)

        val url = "http://127.0.0.1:${server.port()}/"
        viewModel.handle(LoginAction.UpdateHomeServer(url))
        assertEquals(LoginViewEvents.OnLoginFlowRetrieved, awaitEvent())
        // The state store applies the address on its own thread, maybe after the event is out.
        val deadline = System.currentTimeMillis() + 5_000
        // Polls every 10 ms for up to 5 seconds; if the deadline passes, the assertion below
        // reports the last value.
        while (withState(viewModel) { it.homeServerUrl } != url && System.currentTimeMillis() < deadline) Thread.sleep(10)
        assertEquals(url, withState(viewModel) { it.homeServerUrl })

        viewModel.handle(LoginAction.LoginOrRegister("alice", "secret", "Phone"))
        assertEquals(LoginViewEvents.OnLoginDone, awaitEvent())
        // The expected id is on localhost: signing in as alice must make @alice:localhost the
        // active session's user.
        assertEquals("@alice:localhost", app.activeSessionHolder.getActiveSession().myUserId)
    }
}
