/*
 * Checks that the discovery settings view model shows the identity server set on a signed-in
 * session. The server URL is set before the view model is built, and the state is awaited until it
 * holds a URL.
 */
package im.vector.app.features.discovery

import im.vector.app.core.resources.StringProvider
import im.vector.app.features.settings.await
import im.vector.app.features.roomdirectory.signInThroughMatrix
import im.vector.stubs.StandInServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The discovery settings show the identity server that the session's identity service keeps. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DiscoverySettingsViewModelTest {
    private val server = StandInServer().start(0)

    @After
    fun tearDown() = server.stop()

    @Test
    fun theIdentityServerChosenInTheSessionIsShown() {
        server.createUser("alice", "secret")
        val baseUrl = "http://127.0.0.1:${server.port()}/"
        val session = signInThroughMatrix(baseUrl, "alice")
        // The identity server is set before the view model exists, so its first load can find it.
        runBlocking { session.identityService().setNewIdentityServer(baseUrl) }

        val viewModel = DiscoverySettingsViewModel(DiscoverySettingsState(), session, StringProvider(RuntimeEnvironment.getApplication().resources))

        // The URL is expected exactly as it was set, trailing slash included.
        assertEquals(baseUrl, viewModel.await { it.identityServerUrl != null }.identityServerUrl)
    }
}
