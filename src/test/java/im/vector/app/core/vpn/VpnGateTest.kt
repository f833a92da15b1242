/*
 * Drives VpnGate and VpnGateInterceptor against Robolectric's connectivity shadow, which the test
 * switches between having and lacking a VPN network. Both share one VpnGateState, VpnDetector,
 * preferences on private SharedPreferences and LastActiveSessionStore, so results are read from
 * state.isClosed. The tests expect the gate closed for a last active session with no VPN. They
 * expect it open with no session, for an excluded session, after acknowledgement, or with a VPN
 * up.
 */
package im.vector.app.core.vpn

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import im.vector.app.ActiveSessionDataSource
import im.vector.app.core.session.LastActiveSessionStore
import im.vector.app.features.settings.VectorPreferences
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.gallarel.android.sdk.api.auth.AuthenticationService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VpnGateTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val connectivity = shadowOf(context.getSystemService(ConnectivityManager::class.java))
    private val preferences = VectorPreferences(context, null, null, null, context.getSharedPreferences("vpn_gate_test", Context.MODE_PRIVATE), null)
    private val lastActiveSessionStore = LastActiveSessionStore(context)
    private val state = VpnGateState()
    private val detector = VpnDetector(context, 0)
    private var signedIn = true
    /**
     * A dynamic proxy answers hasAuthenticatedSessions with the signedIn field and null for any
     * other method.
     */
    private val authenticationService = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AuthenticationService::class.java)) { _, method, _ ->
        if (method.name == "hasAuthenticatedSessions") signedIn else null
    } as AuthenticationService

    private fun vpn(on: Boolean) {
        // The same network id 42 is used both ways, so removeNetwork drops the network an earlier
        // vpn(on = true) added.
        val network = ShadowNetwork.newInstance(42)
        if (on) {
            // The VPN is registered both as a connected TYPE_VPN NetworkInfo and through
            // TRANSPORT_VPN capabilities.
            connectivity.addNetwork(network, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_VPN, 0, true, NetworkInfo.State.CONNECTED))
            val capabilities = ShadowNetworkCapabilities.newInstance()
            shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_VPN)
            connectivity.setNetworkCapabilities(network, capabilities)
        } else {
            connectivity.removeNetwork(network)
        }
    }

    /**
     * Each call builds a new gate over the shared state, preferences and store, with a fresh
     * ActiveSessionDataSource.
     */
    private fun gate() = VpnGate(context, state, detector, preferences, authenticationService, lastActiveSessionStore, ActiveSessionDataSource())

    @Test
    fun closesForASignedInSessionWithoutVpnUntilTheUserAcknowledges() {
        lastActiveSessionStore.setLastActiveSessionId("session-1")
        // Building the gate already sets the state, so no recompute is needed before the first
        // check.
        val gate = gate()
        assertTrue(state.isClosed)

        preferences.vpnOffAcknowledged = true
        // recompute reads the acknowledgement again and reopens the gate.
        gate.recompute()
        assertFalse(state.isClosed)
    }

    @Test
    fun staysOpenWithoutASessionOrForAnExcludedSession() {
        gate()
        assertFalse("no session yet", state.isClosed)

        lastActiveSessionStore.setLastActiveSessionId("session-1")
        preferences.vpnExcludedSessionIds = setOf("session-1")
        gate().recompute()
        assertFalse("excluded session", state.isClosed)
    }

    @Test
    fun aVpnComingBackOpensTheGateAndClearsTheAcknowledgement() {
        lastActiveSessionStore.setLastActiveSessionId("session-1")
        preferences.vpnOffAcknowledged = true
        val gate = gate()
        vpn(on = true)
        gate.recompute()
        assertFalse(state.isClosed)
        // Seeing the VPN clears the acknowledgement, so its next loss closes the gate again
        // instead of staying open.
        assertFalse(preferences.vpnOffAcknowledged)

        // The next loss of the VPN warns again.
        vpn(on = false)
        gate.recompute()
        assertTrue(state.isClosed)
    }

    @Test
    fun theInterceptorSendsNothingWhileTheGateIsClosed() {
        lastActiveSessionStore.setLastActiveSessionId("session-1")
        val gate = gate()
        var sent = 0
        // The last interceptor counts the requests that get past the gate and answers 200 with an
        // empty body without touching the network.
        val server = Interceptor { chain ->
            sent++
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK").body("".toResponseBody()).build()
        }
        // The gate interceptor comes first, so a closed gate throws before the counter runs; the
        // lambda supplies it with the gate.
        val client = OkHttpClient.Builder()
                .addInterceptor(VpnGateInterceptor(state, detector, preferences, lastActiveSessionStore) { gate })
                .addInterceptor(server)
                .build()
        val request = Request.Builder().url("https://matrix.example.org/_matrix/client/versions").build()

        try {
            client.newCall(request).execute()
            fail("the call went through a closed gate")
        } catch (e: VpnGateClosedException) {
            // The exception carries the host of the blocked request.
            assertEquals("matrix.example.org", e.host)
        }
        assertEquals(0, sent)

        // Acknowledging opens the gate on the next call.
        preferences.vpnOffAcknowledged = true
        assertEquals(200, client.newCall(request).execute().code)
        // sent reaches exactly 1, which confirms the blocked call never got to the counter.
        assertEquals(1, sent)
    }
}
