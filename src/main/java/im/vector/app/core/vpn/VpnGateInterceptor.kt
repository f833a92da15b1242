package im.vector.app.core.vpn

import im.vector.app.core.session.LastActiveSessionStore
import im.vector.app.features.settings.VectorPreferences
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException
import javax.inject.Inject
import javax.inject.Provider

/**
 * Holds every request while the VPN gate is closed: the call fails with [VpnGateClosedException]
 * and nothing is sent.
 *
 * Before each call it checks the rule itself, so a VPN lost since the last network change closes
 * the gate at once and a VPN back on opens it; the gate is only built when one of the two happens.
 */
class VpnGateInterceptor @Inject constructor(
        private val vpnGateState: VpnGateState,
        private val vpnDetector: VpnDetector,
        private val vectorPreferences: VectorPreferences,
        private val lastActiveSessionStore: LastActiveSessionStore,
        private val vpnGateProvider: Provider<VpnGate>,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val vpnActive = vpnDetector.isVpnActive()
        val sessionId = lastActiveSessionStore.getLastActiveSessionId()
        val mayClose = !vpnActive &&
                !vectorPreferences.vpnOffAcknowledged &&
                sessionId !in vectorPreferences.getVpnExcludedSessionIds()
        if (mayClose || vpnGateState.isClosed) {
            vpnGateProvider.get().recompute()
        }
        if (vpnGateState.isClosed) {
            throw VpnGateClosedException(chain.request().url.host)
        }
        return chain.proceed(chain.request())
    }
}

/**
 * The request to [host] was not sent because no VPN is on.
 */
class VpnGateClosedException(val host: String) : IOException("No VPN is active: the request to $host was not sent")
