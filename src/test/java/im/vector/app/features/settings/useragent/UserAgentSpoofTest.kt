package im.vector.app.features.settings.useragent

import im.vector.app.`DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl`
import im.vector.app.VectorApplication
import im.vector.app.features.settings.SignedInGraph
import im.vector.stubs.StandInServer
import kotlinx.coroutines.runBlocking
import org.gallarel.android.sdk.internal.session.DefaultSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The agent chosen in the settings is the one the SDK's requests reach the server with. */
@RunWith(RobolectricTestRunner::class)
class UserAgentSpoofTest {
    private val server = StandInServer().start(0).apply { createUser("alice", "secret") }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun theChosenAgentIsSentOnApiRequestsInTheScopeItWasSetFor() {
        val app = RuntimeEnvironment.getApplication() as VectorApplication
        val graph = app.generatedComponent() as `DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl`
        val settings = graph.userAgentSettingsProvider.get() as UserAgentSettings
        // Set before signing in: the global scope.
        settings.enabled = true
        settings.selectedClient = UaSpoofClient.FIREFOX
        settings.setValue(UaSpoofClient.FIREFOX, UaField.OS, "linux")
        settings.setValue(UaSpoofClient.FIREFOX, UaField.BROWSER_VERSION, "128")

        val session = SignedInGraph(server).session
        assertEquals("Mozilla/5.0 (X11; Linux x86_64; rv:128.0) Gecko/20100101 Firefox/128.0", server.lastUserAgent)

        // Signed in, edits go to the account, which keeps the global values it does not set.
        settings.setValue(UaSpoofClient.FIREFOX, UaField.BROWSER_VERSION, "130")
        runBlocking { (session as DefaultSession).pushRuleService().fetchPushRules() }
        assertEquals("Mozilla/5.0 (X11; Linux x86_64; rv:130.0) Gecko/20100101 Firefox/130.0", server.lastUserAgent)

        // Limited to the sign-on page, the API requests carry the SDK's own agent again.
        settings.setSurfaces(UaSpoofClient.FIREFOX, setOf(UaSurface.SSO_WEBVIEW))
        runBlocking { (session as DefaultSession).pushRuleService().fetchPushRules() }
        assertTrue(server.lastUserAgent!!.endsWith("GallarelAndroidSdk"))
    }
}
