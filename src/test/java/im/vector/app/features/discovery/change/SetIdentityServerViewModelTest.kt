/*
 * Checks that choosing a custom identity server sets it on the session. The view model's events
 * are collected on an unconfined scope into a list, and the test waits for two of them. It expects
 * the list to hold exactly a loading event and then a terms event carrying the session's identity
 * token, and the session's current identity server to be the typed URL.
 */
package im.vector.app.features.discovery.change

import im.vector.app.core.resources.StringProvider
import im.vector.app.features.roomdirectory.signInThroughMatrix
import im.vector.app.features.settings.waitFor
import im.vector.stubs.StandInServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.gallarel.android.sdk.internal.session.DefaultSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The identity server the user types is set on the session, against the stand-in's identity server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SetIdentityServerViewModelTest {
    private val server = StandInServer().start(0)
    /**
     * With Dispatchers.Unconfined, each event is added on the thread that emits it, and tearDown
     * cancels the collector before the server stops.
     */
    private val collectorScope = CoroutineScope(Dispatchers.Unconfined)

    @After
    fun tearDown() {
        collectorScope.cancel()
        server.stop()
    }

    @Test
    fun aCustomIdentityServerIsSetOnTheSession() {
        server.createUser("alice", "secret")
        val baseUrl = "http://127.0.0.1:${server.port()}/"
        val session = signInThroughMatrix(baseUrl, "alice")
        val viewModel = SetIdentityServerViewModel(SetIdentityServerState(), session, StringProvider(RuntimeEnvironment.getApplication().resources))
        val events = mutableListOf<SetIdentityServerViewEvents>()
        viewModel.viewEvents.stream().onEach { events += it }.launchIn(collectorScope)

        viewModel.handle(SetIdentityServerAction.UseCustomIdentityServer(baseUrl))
        // Waits for two events: loading, then the terms to review.
        waitFor { events.size >= 2 }

        // The stand-in's identity server has a privacy policy, not yet accepted: it is shown for review.
        assertEquals(listOf(SetIdentityServerViewEvents.Loading, SetIdentityServerViewEvents.ShowTerms(baseUrl, (session as DefaultSession).identityService().getIdentityToken())), events)
        // The URL is set on the session even though the terms are still waiting to be reviewed.
        assertEquals(baseUrl, session.identityService().getCurrentIdentityServerUrl())
    }
}
